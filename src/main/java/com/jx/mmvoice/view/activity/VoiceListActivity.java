/*
 * Shows the paged voice list of one voice package, with like and share counters, per-voice
 * favoriting and a multi-select mode for adding many voices to favorite folders. request() asks
 * VoiceListPresenter for a page, and onSuccessCallBack() either replaces the adapter data (page 1)
 * or appends to it (load-more). Selection is held in two places that must agree: each
 * VoiceEntity's select flag and the LinkedHashSet from getVoiceContainer(). isSelectAll records
 * whether every loaded item is selected, and while it is set, newly loaded pages are selected
 * automatically. mChoiceDialog and mNewDirDialog come from the base class. The page registers on
 * RxBus in bindRootView() and unregisters in onDestroy().
 */
package com.jx.mmvoice.view.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jx.mmvoice.R;
import com.jx.mmvoice.databinding.ActivityVoiceListBinding;
import com.jx.mmvoice.db.entity.FavoriteEntity;
import com.jx.mmvoice.db.entity.VoiceEntity;
import com.jx.mmvoice.model.entity.CommonEntity;
import com.jx.mmvoice.model.entity.MainIndexEntity;
import com.jx.mmvoice.model.entity.VoiceDetailEntity;
import com.jx.mmvoice.model.utils.CommonUtils;
import com.jx.mmvoice.model.utils.RxBusUtils;
import com.jx.mmvoice.model.utils.ServiceUtils;
import com.jx.mmvoice.view.adapter.VoiceListAdapter;
import com.jx.mmvoice.view.common.BaseActivity;
import com.jx.mmvoice.view.custom.audio.AudioPlayer;
import com.jx.mmvoice.view.custom.dialog.DirMultipleChoiceDialog;
import com.jx.mmvoice.view.custom.dialog.NewDirDialog;
import com.jx.mmvoice.view.custom.dialog.ShareDialog;
import com.jx.mmvoice.view.custom.permission.EasyPermissionUtils;
import com.jx.mmvoice.view.custom.permission.EasyPermissions;
import com.jx.mmvoice.view.listener.VoiceListClickListener;
import com.jx.mmvoice.viewmodel.VoiceListPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/*
 *     desc   : 语音包中的语音列表
 */
public class VoiceListActivity extends BaseActivity<CommonEntity<VoiceDetailEntity>> implements VoiceListClickListener, VoiceListAdapter.OnViewClickListener, DirMultipleChoiceDialog.OnViewClickListener, NewDirDialog.OnNewDirListener {

    private ActivityVoiceListBinding mBinding;
    private VoiceListPresenter mPresenter;
    private ShareDialog mShareDialog;
    private MainIndexEntity.VoiceInfoEntity mEntity;
    /**
     * Page number of the latest load-more request; it starts at 1 and is raised before each
     * load-more. A fresh load asks for page 1 without changing it.
     */
    private int mCurrentPage = 1;
    private VoiceListAdapter mAdapter;
    /**
     * Selected voices in the order they were picked, created lazily by getVoiceContainer(). The
     * set has no duplicates, so its size can be compared with the adapter's item count.
     */
    private Set<VoiceEntity> mVoiceList;
    /**
     * True while every loaded voice is selected. cancel(), checkFull() and the select-all toggle
     * all change it.
     */
    private boolean isSelectAll = false;

    @Override
    protected void bindRootView() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_voice_list);
        setMultiStatusView(mBinding.statusView, mBinding.refresh);
        mPresenter = new VoiceListPresenter(this);
        mBinding.layout.setListener(this);
        mBinding.layout.setShow(false);
        mBinding.setListener(this);
        mBinding.setShow(false);
        // Needed for the "share_voice" subscription; the matching unregister is in onDestroy().
        RxBusUtils.register(this);
        mShareDialog = new ShareDialog(this, false);
    }

    @Override
    protected void initial(Bundle savedInstanceState) {
        super.initial(savedInstanceState);
        // Expects the launching intent to carry a "bundle" extra holding the package under the
        // "entity" key.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        setEntity((MainIndexEntity.VoiceInfoEntity) bundle.getParcelable("entity"));
        // Both dialogs are fields from the base class and are assumed to exist once
        // super.initial() has run.
        mChoiceDialog.setOnViewClickListener(this);
        mNewDirDialog.setOnNewDirListener(this);
        mBinding.setEntity(getEntity());
        // The count view first shows the entity passed in; onSuccessCallBack() replaces it with
        // the server's info.
        mBinding.setCount(getEntity());
    }

    @Override
    protected void onLoadData() {
        request(true, true);
    }

    /**
     * isFirst == true is a fresh page-1 load that replaces the list. false is a load-more page that
     * gets appended, and only then is the footer spinner finished.
     */
    @Override
    public void onSuccessCallBack(CommonEntity<VoiceDetailEntity> content, boolean isFirst) {
        // Only load-more requests end the footer spinner; a fresh load leaves the refresh layout
        // alone.
        if (!isFirst) {
            mBinding.refresh.finishLoadMore();
        }
        if (content.getData() != null) {
            // The server's info becomes the current entity, so later share, like and page requests
            // use its id and counts.
            if (content.getData().getInfo() != null) {
                mBinding.setCount(content.getData().getInfo());
                setEntity(content.getData().getInfo());
            }
        }

        // The first successful response, whether a fresh load or not, creates the adapter and
        // switches the status view to content.
        if (mAdapter == null) {
            showContent();
            mAdapter = new VoiceListAdapter(this, content.getData().getVoiceList(), VoiceListAdapter.TYPE.ALL);
            mBinding.recycler.setAdapter(mAdapter);
            mAdapter.setOnViewClickListener(this);
        } else {
            if (isFirst) {
                mAdapter.setDatas(content.getData().getVoiceList());
            } else {
                // With select-all on, the new page is marked selected and added to the set, so
                // checkFull() still finds every item selected.
                if (isSelectAll) {
                    addSelectData(content.getData().getVoiceList());
                } else {
                    mAdapter.addMoreData(content.getData().getVoiceList());
                }
            }
        }
    }

    @Override
    public void manager() {
        // Select mode is entered only when there is at least one loaded voice.
        if (mAdapter != null && CommonUtils.checkList(mAdapter.getDatas())) {
            mBinding.setShow(true);
            mAdapter.showSelect(true);
        } else {
            CommonUtils.showShortToast(this, "当前无任何数据哦!");
        }
    }

    @Override
    public void cancel() {
        mBinding.setShow(false);
        // isSelectAll is cleared first, and selectAll(false) then clears every select flag and
        // empties the set.
        isSelectAll = false;
        mAdapter.showSelect(false);
        selectAll(false);
    }

    @Override
    public void add() {
        if (getVoiceContainer() != null && getVoiceContainer().size() > 0) {
            // The dialog gets a new list made from the set, in selection order.
            mChoiceDialog.showDialog(copyVoice(), DirMultipleChoiceDialog.MULTIPLE);
        } else {
            CommonUtils.showShortToast(this, "至少选择一个语音哦!");
        }
    }

    @Override
    public void selectAll() {
        // Toggles the state: one tap selects every loaded item and the next one clears them.
        isSelectAll = !isSelectAll;
        selectAll(isSelectAll);
    }

    private void selectAll(boolean isSelect) {
        changeText(isSelect);

        // Flags are set on every loaded item, and the set is then rebuilt from the adapter list,
        // so its order follows the list and not the tap order.
        for (VoiceEntity entity : mAdapter.getDatas()) {
            if (entity.isSelect() == isSelect) continue;
            entity.setSelect(isSelect);
        }
        getVoiceContainer().clear();
        if (isSelect) {
            getVoiceContainer().addAll(mAdapter.getDatas());
        }
        mAdapter.notifyDataSetChanged();
    }


    private void changeText(boolean isSelect) {
        mBinding.select.setText(getString(isSelect ? R.string.un_select_all : R.string.select_all));
    }


    private void addSelectData(List<VoiceEntity> data) {
        // An empty or missing page adds nothing, and the adapter is left unchanged.
        if (isSelectAll && CommonUtils.checkList(data)) {
            for (VoiceEntity voice : data) {
                voice.setSelect(true);
            }
            getVoiceContainer().addAll(data);
            mAdapter.addMoreData(data);
        }
    }

    private void checkFull() {
        // Compares counts only. For example, with 20 loaded and 20 in the set, the button reads
        // "unselect all" and isSelectAll becomes true; with 19 it reverts.
        if (getVoiceContainer().size() == mAdapter.getDatas().size()) {
            mBinding.select.setText(getString(R.string.un_select_all));
            isSelectAll = true;
        } else {
            mBinding.select.setText(getString(R.string.select_all));
            isSelectAll = false;
        }
    }


    private Set<VoiceEntity> getVoiceContainer() {
        if (mVoiceList == null) {
            mVoiceList = new LinkedHashSet<>();
        }
        return mVoiceList;
    }


    @Override
    public void addSelect(int position, VoiceEntity entity) {
        // The set is updated from the old flag before the flag flips. For example, with 19 of 20
        // selected, tapping the 20th makes the set size 20, so checkFull() marks the list full.
        if (entity.isSelect()) {
            getVoiceContainer().remove(entity);
        } else {
            getVoiceContainer().add(entity);
        }
        checkFull();
        entity.setSelect(!entity.isSelect());
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void share() {
        // Passes the same "share_voice" tag that refreshVoiceList subscribes to.
        mShareDialog.setTipSHow(false, -1, "share_voice");
    }

    @Subscribe(tags = {@Tag("share_voice")})
    public void refreshVoiceList(String msg) {
        // The selected state of the share button limits this to once per page. The shown count is
        // the entity's number plus one; the entity itself is not changed.
        if (!mBinding.share.isSelected()) {
            mBinding.share.setSelected(true);
            CommonUtils.showShortToast(this, "分享成功!");
            ServiceUtils.startShareService(this, getEntity().getId());
            mBinding.share.setText(String.valueOf(getEntity().getShareNumber() + 1));
        }
    }

    @Override
    public void like() {
        // Reads the like button's state before flipping it. For example, with likeNumber 5 and not
        // liked, the service gets true and the text shows 6; tapping again sends false and shows
        // 5.
        ServiceUtils.startLikeService(this, getEntity().getId(), !mBinding.like.isSelected());
        mBinding.like.setText(!mBinding.like.isSelected() ? String.valueOf(getEntity().getLikeNumber() + 1) : String.valueOf(getEntity().getLikeNumber()));
        mBinding.like.setSelected(!mBinding.like.isSelected());
    }

    @Override
    public void playClick(int position, VoiceEntity entity) {
        if (EasyPermissionUtils.checkPermission(this)) {
            AudioPlayer.getInstance().playVoice(this, entity, position, mAdapter);
        } else {
            EasyPermissionUtils.requestPermission(this);
        }
    }

    @Override
    public void favoriteClick(int position, VoiceEntity entity) {
        // While select mode is on, single-voice favoriting is ignored.
        if (!mBinding.getShow()) {
            mChoiceDialog.showDialog(entity, position, DirMultipleChoiceDialog.SINGLE);
        }
    }


    @Override
    public void play() {

    }

    @Override
    public void onNewDirClick() {
        mNewDirDialog.show();
    }

    @Override
    public void onFavoriteClick(VoiceEntity entity, int position) {
        // A voice already marked favorite sends nothing. The flag is set locally before the
        // service starts, so repeated taps send only once.
        if (!entity.isFavorite()) {
            entity.setFavorite(true);
            mAdapter.notifyItemChanged(position);
            ServiceUtils.startCollectService(this, entity.getId(), entity.getVoiceInfoId());
        }
    }

    @Override
    public void onFavoritesClick() {
        // Leaves select mode the same way cancel() does, then favorites the whole package by
        // passing 0L as the voice id together with the package id.
        mBinding.setShow(false);
        isSelectAll = false;
        mAdapter.showSelect(false);
        selectAll(false);
        CommonUtils.showShortToast(this, "语音包收藏成功!");
        ServiceUtils.startCollectService(this, 0L, getEntity().getId());
    }

    @Override
    public void onNewDir(FavoriteEntity entity) {
        // Once a folder is created, the choice dialog resets its data.
        mChoiceDialog.resetData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        request(false, false);
    }

    /**
     * isShowLoading only toggles the loading view. isFirst picks page 1 or the next page.
     */
    private void request(boolean isFirst, boolean isShowLoading) {
        setShowLoading(isShowLoading);
        // Pre-increment: after page 1, the first load-more asks for page 2, the next for page 3.
        mPresenter.getVoiceInfos(getEntity().getId(), isFirst, isFirst ? 1 : ++mCurrentPage);
    }

    private List<VoiceEntity> copyVoice() {
        return new ArrayList<>(getVoiceContainer());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions as well, with this activity as the receiver.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public MainIndexEntity.VoiceInfoEntity getEntity() {
        return mEntity;
    }

    public void setEntity(MainIndexEntity.VoiceInfoEntity entity) {
        this.mEntity = entity;
    }

    @Override
    public void back() {
        CommonUtils.finish(this);
    }

    @Override
    public void onBackPressed() {
        // In select mode, back leaves select mode and clears the selection instead of closing the
        // page.
        if (mBinding.getShow()) {
            mBinding.setShow(false);
            isSelectAll = false;
            mAdapter.showSelect(false);
            selectAll(false);
        } else {
            back();
        }
    }

    @Override
    protected void onDestroy() {
        RxBusUtils.unRegister(this);
        super.onDestroy();
    }

}
