/*
 * Shared base for screens that show the voices of one favourite folder. bindRootView inflates the
 * layout, takes the folder from the "entity" Parcelable inside the intent's "bundle" extra, and
 * gets a VoiceController. initial then wires this activity as the listener and shows the folder
 * name, so it depends on both being set. Subclasses fill in isShowManager, add and selectAll.
 */
package com.jx.mmvoice.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.jx.mmvoice.R;
import com.jx.mmvoice.databinding.ActivityVoiceManagerBinding;
import com.jx.mmvoice.db.controller.VoiceController;
import com.jx.mmvoice.db.entity.FavoriteEntity;
import com.jx.mmvoice.db.entity.VoiceEntity;
import com.jx.mmvoice.model.utils.CommonUtils;
import com.jx.mmvoice.view.adapter.VoiceListAdapter;
import com.jx.mmvoice.view.common.BaseActivity;
import com.jx.mmvoice.view.listener.VoiceListClickListener;

import java.util.List;

/**
 * @描述: 操作收藏集抽象类
 */

public abstract class BaseVoiceManageActivity extends BaseActivity implements VoiceListClickListener {
    protected ActivityVoiceManagerBinding mBinding;
    private FavoriteEntity mFavorite;
    protected ItemTouchHelper mTouchHelper;
    protected VoiceController mVoiceController;
    protected VoiceListAdapter mAdapter;

    @Override
    protected void bindRootView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_voice_manager);
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // The intent must carry the "bundle" extra; otherwise getBundleExtra returns null and this
        // line throws.
        setFavorite((FavoriteEntity) bundle.getParcelable("entity"));
        mVoiceController = VoiceController.newInstance();
    }

    @Override
    protected void initial(Bundle savedInstanceState) {
        mBinding.layout.setListener(this);
        mBinding.layout.setShow(true);
        mBinding.setListener(this);
        setTitle();
    }

    protected void setTitle() {
        mBinding.title.setText(getFavorite().getDirName());
    }

    @Override
    public void cancel() {
        back();
    }

    @Override
    public void back() {
        CommonUtils.finish(this);
    }

    protected List<VoiceEntity> getDatas() {
        // Loads synchronously through the controller on the calling thread.
        return mVoiceController.loadVoices(getFavorite());
    }


    public void setFavorite(FavoriteEntity favorite) {
        this.mFavorite = favorite;
    }

    public FavoriteEntity getFavorite() {
        return mFavorite;
    }

    @Override
    public void onBackPressed() {
        // initial sets show to true, so back reaches isShowManager, which does nothing here.
        // Leaving the screen needs a subclass override or show to be cleared first.
        if (mBinding.getShow()) {
            isShowManager();
            return;
        }
        back();
    }

    protected void isShowManager() {
    }

    @Override
    public void add() {

    }

    @Override
    public void selectAll() {

    }
}
