/*
 * Lists the voices saved in one favorite folder and lets the user play them, open a management
 * sheet, rename the folder or go to the multi-select page to delete voices. The folder and its
 * voices come from the base class through getFavorite() and getDatas(), and setDatas() pushes them
 * into a single VoiceListAdapter. The bottom dialog reports its choice back through
 * onDeleteClick() or onChangeClick(). The page registers on RxBus in initial() and unregisters in
 * onDestroy(); while registered, any "delete_voice" event reloads the list.
 */
package com.jx.mmvoice.view.activity;

import android.os.Bundle;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jx.mmvoice.db.entity.FavoriteEntity;
import com.jx.mmvoice.db.entity.VoiceEntity;
import com.jx.mmvoice.model.utils.CommonUtils;
import com.jx.mmvoice.model.utils.IntentUtils;
import com.jx.mmvoice.model.utils.RxBusUtils;
import com.jx.mmvoice.view.adapter.VoiceListAdapter;
import com.jx.mmvoice.view.custom.audio.AudioPlayer;
import com.jx.mmvoice.view.custom.dialog.ManagerBottomDialog;
import com.jx.mmvoice.view.custom.dialog.ReNameDirDialog;
import com.jx.mmvoice.view.custom.permission.EasyPermissionUtils;

/*
 *     desc   : 收藏目录
 */
public class VoiceDirDetailActivity extends BaseVoiceManageActivity implements VoiceListAdapter.OnViewClickListener, ManagerBottomDialog.OnItemClickListener, ReNameDirDialog.OnRenameSuccessListener {
    private ReNameDirDialog mReNameDirDialog;
    private ManagerBottomDialog mBottomDialog;

    @Override
    protected void initial(Bundle savedInstanceState) {
        super.initial(savedInstanceState);
        // A false show flag keeps the multi-select bar hidden; the sort page sets it to true.
        mBinding.setShow(false);
        // Needed for the "delete_voice" subscription below; it must be undone in onDestroy().
        RxBusUtils.register(this);
        // The dialog receives the favorite object as it stands now, so it keeps working on that
        // same instance.
        mReNameDirDialog = new ReNameDirDialog(this, getFavorite());
        mBottomDialog = new ManagerBottomDialog(this);
        mReNameDirDialog.setOnRenameSuccessListener(this);
        mBottomDialog.setOnItemClickListener(this);
    }

    @Override
    protected void onLoadData() {
        setDatas();
    }


    @Override
    public void playClick(int position, VoiceEntity entity) {
        // Without the permission nothing plays; the user has to tap again after granting it.
        if (EasyPermissionUtils.checkPermission(this)) {
            AudioPlayer.getInstance().playVoice(this, entity, position, mAdapter);
        } else {
            EasyPermissionUtils.requestPermission(this);
        }
    }

    @Override
    public void manager() {
        mBottomDialog.show();
    }


    @Override
    public void onRenameSuccess(FavoriteEntity content) {
        // Notifies every subscriber of the "refresh_dir" tag, passing the tag itself as the
        // message.
        RxBusUtils.postByTag("refresh_dir", "refresh_dir");
        // setTitle() takes no argument, so the renamed favorite is stored before the title is
        // rebuilt.
        setFavorite(content);
        setTitle();
    }

    @Subscribe(tags = {@Tag("delete_voice")})
    public void refreshVoice(String msg) {
        setDatas();
        // The sort page lowered the stored count; keep this copy (shared with the rename dialog) in step.
        getFavorite().setCount(mAdapter.getDatas().size());
    }

    private void setDatas() {
        // The adapter is built once, on the first load; later calls only replace its data, so the
        // listener and the recycler binding are not set up twice.
        if (mAdapter == null) {
            mAdapter = new VoiceListAdapter(this, getDatas(), VoiceListAdapter.TYPE.DIR);
            mBinding.recycler.setAdapter(mAdapter);
            mAdapter.setOnViewClickListener(this);
        } else {
            mAdapter.setDatas(getDatas());
        }
    }

    @Override
    public void onDeleteClick() {
        // The sort page is opened only when the folder has items; the folder travels to it as the
        // "entity" parcelable.
        if (mAdapter != null && CommonUtils.checkList(mAdapter.getDatas())) {
            IntentUtils.with(this).setClazz(VoiceSortListActivity.class).putParcelable("entity", getFavorite()).build();
        } else {
            CommonUtils.showShortToast(this, "该文件夹无任何收藏数据哦!");
        }

    }

    @Override
    public void onChangeClick() {
        mReNameDirDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so no bus event reaches a destroyed page.
        RxBusUtils.unRegister(this);
        super.onDestroy();
    }
}
