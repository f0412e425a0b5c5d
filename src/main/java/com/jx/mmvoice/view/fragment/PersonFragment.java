/*
 * Runs the personal-center page: a list of favorite folders read from the new-folder dialog's
 * controller, plus two settings, the floating-window switch and a delay time, both stored through
 * CommonUtils preferences. The folder list is reloaded on the first data load, after a folder is
 * created, and whenever RxBus posts "refresh_dir" or "delete_voice". Tapping a folder opens its
 * detail activity, and a long press opens a message dialog for that folder. Listener methods from
 * the bound layout open search, sharing, feedback, the delay popup or the new-folder dialog.
 */
package com.jx.mmvoice.view.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jx.mmvoice.R;
import com.jx.mmvoice.databinding.FragmentPersonBinding;
import com.jx.mmvoice.db.entity.FavoriteEntity;
import com.jx.mmvoice.model.utils.CommonUtils;
import com.jx.mmvoice.model.utils.IntentUtils;
import com.jx.mmvoice.model.utils.RxBusUtils;
import com.jx.mmvoice.view.activity.FeedbackActivity;
import com.jx.mmvoice.view.activity.SearchVoiceActivity;
import com.jx.mmvoice.view.activity.VoiceDirDetailActivity;
import com.jx.mmvoice.view.adapter.FavoriteListAdapter;
import com.jx.mmvoice.view.adapter.baseadapter.MultiItemTypeAdapter;
import com.jx.mmvoice.view.common.BaseFragment;
import com.jx.mmvoice.view.custom.button.SwitchView;
import com.jx.mmvoice.view.custom.dialog.NewDirDialog;
import com.jx.mmvoice.view.custom.dialog.ShowMsgDialog;
import com.jx.mmvoice.view.custom.popup.RelativePopupWindow;
import com.jx.mmvoice.view.custom.popup.ShowDelayTimePopup;
import com.jx.mmvoice.view.listener.OptionItemClickListener;

import java.util.List;

/**
 * 个人中心fragment
 */

public class PersonFragment extends BaseFragment implements OptionItemClickListener, SwitchView.OnStateChangedListener, ShowDelayTimePopup.OnItemClickListener, NewDirDialog.OnNewDirListener, MultiItemTypeAdapter.OnItemLongClickListener<FavoriteEntity>, MultiItemTypeAdapter.OnItemClickListener<FavoriteEntity> {

    private FragmentPersonBinding mBinding;
    private ShowDelayTimePopup mPopup;
    private FavoriteListAdapter mAdapter;

    private ShowMsgDialog mDialog;

    @Override
    protected View bindRootView(LayoutInflater inflater, ViewGroup container) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_person, container, false);
        RxBusUtils.register(this);//注册广播
        mBinding.setListener(this);
        return mBinding.getRoot();
    }

    @Override
    protected void initial(Bundle savedInstanceState) {
        // Must stay ahead of the setOnNewDirListener call below, which uses mNewDirDialog.
        initDirDialog();
        initialShareDialog(false);
        mNewDirDialog.setOnNewDirListener(this);
        mBinding.showWindow.setOnStateChangedListener(this);
        // Restores the switch position from the saved "show_window" flag.
        mBinding.showWindow.toggleSwitch(CommonUtils.getBV(getContext(), "show_window"));
        // The popup must exist before setDelayMsg runs below, because that call reads its text for
        // the saved position.
        mPopup = new ShowDelayTimePopup(getContext());
        mDialog = new ShowMsgDialog(getContext(), false);
        mPopup.setOnItemClickListener(this);
        setDelayMsg("", false);
    }

    @Override
    protected void onLoadData() {
        setDirList();
    }

    @Override
    public void search() {
        CommonUtils.startRouter(mActivity, SearchVoiceActivity.class);
    }

    @Override
    public void share() {
        show();
    }

    @Override
    public void uploadVoice() {
        CommonUtils.joinQQGroup(getContext(), "YOUR_QQ_GROUP_KEY");
    }

    @Override
    public void delay() {
        mPopup.showOnAnchor(mBinding.delay, RelativePopupWindow.BELOW, RelativePopupWindow.CENTER);
    }

    @Override
    public void feedback() {
        CommonUtils.startRouter(getActivity(),FeedbackActivity.class);
    }

    @Override
    public void favorite() {
        this.mNewDirDialog.show();
    }

    @Override
    public void toggle(SwitchView switchView, boolean isCheck) {
        // The new state is shown on the switch and saved under "show_window", the key initial
        // reads it back from.
        mBinding.showWindow.toggleSwitch(isCheck);
        CommonUtils.putBV(getContext(), "show_window", isCheck);
    }

    @Override
    public void onItemClicked(String text, int position) {
        // Only the popup position is saved, and the text is looked up again from the popup on the
        // next start.
        CommonUtils.putIV(getContext(), "delay_time", position);
        setDelayMsg(text, true);
    }

    /**
     * 设置延时时间
     *
     * @param msg
     * @param isClicked
     */
    private void setDelayMsg(String msg, boolean isClicked) {
        // At start no text is given, so it is looked up from the popup using the saved
        // "delay_time" position. After a click the chosen text is used as it is.
        if (!isClicked) {
            int mPosition = CommonUtils.getIV(getContext(), "delay_time");
            msg = mPopup.getMsg(mPosition);
        }
        // For example, a chosen text of "10s" is shown as "当前：10s".
        mBinding.delay.setText(String.format("当前：%s", msg));
    }

    @Override
    public void onNewDir(FavoriteEntity entity) {
        setDirList();
    }

    /**
     * 设置dir数据
     */
    private void setDirList() {
        List<FavoriteEntity> list = this.mNewDirDialog.getController().loadAll();
        // The adapter and its click handlers are set up only once. Later calls just replace its
        // items with the freshly loaded list.
        if (mAdapter == null) {
            mAdapter = new FavoriteListAdapter(getContext(), list);
            mAdapter.setOnItemLongClickListener(this);
            mBinding.recycler.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(this);
        } else {
            mAdapter.setDatas(list);
        }
    }

    @Subscribe(tags = {@Tag("refresh_dir"), @Tag("delete_voice")})
    public void refreshDir(String messages) {
        // Both tags lead to the same full reload of the folder list, and the message content is
        // not used.
        setDirList();
    }

    @Override
    public void onItemClick(FavoriteEntity entity, int position) {
        IntentUtils.with(mActivity)
                .setClazz(VoiceDirDetailActivity.class)
                .putParcelable("entity", entity)
                .build();
    }

    @Override
    public boolean onItemLongClick(FavoriteEntity entity, int position) {
        mDialog.show(entity);
        // Returning true marks the long press as handled.
        return true;
    }

    public static Fragment newInstance() {
        Bundle args = new Bundle();
        Fragment fragment = new PersonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        RxBusUtils.unRegister(this);
        super.onDestroy();
    }
}
