/*
 * Launch screen that plays an animation and then opens MainActivity. When the animation starts, it
 * starts the device service if no device_id is stored; when it ends, it launches MainActivity and
 * finishes itself.
 */
package com.jx.mmvoice.view.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.jx.mmvoice.R;
import com.jx.mmvoice.databinding.ActivitySplashBinding;
import com.jx.mmvoice.model.utils.CommonUtils;
import com.jx.mmvoice.model.utils.IntentUtils;
import com.jx.mmvoice.model.utils.ServiceUtils;
import com.jx.mmvoice.model.utils.StringUtils;

/**
 * @描述: 启动界面
 */

public class SplashActivity extends AppCompatActivity implements Animation.AnimationListener {
    private ActivitySplashBinding mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        // When launched again into a task that is already running, it finishes at once so the
        // existing screens stay in front.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Animation splashAnimation = AnimationUtils.loadAnimation(this, R.anim.splash_laucher);
        mBinding.splash.setAnimation(splashAnimation);
        // onAnimationEnd is the only place that opens MainActivity, so navigation waits on this
        // animation.
        splashAnimation.setAnimationListener(this);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (StringUtils.isEmpty(CommonUtils.getSV(this, "device_id")))
            ServiceUtils.startDeviceService(this);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        animation.cancel();
        IntentUtils
                .with(this)
                .setClazz(MainActivity.class)
                .build();
        // Finishing removes the splash screen from the back stack.
        finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
