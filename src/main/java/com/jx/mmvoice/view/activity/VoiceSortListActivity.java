/*
 * Lets the user multi-select the voices of one favorite folder and reorder them by drag, then hand
 * the selection to a message dialog. The folder and its voices come from the base class through
 * getFavorite() and getDatas(). The selection is kept both in each VoiceEntity's select flag and
 * in a LinkedHashSet, and checkFull() compares that set with the adapter's size. The management
 * button acts as a select-all toggle. A "delete_voice" event received over RxBus, between
 * initial() and onDestroy(), clears the selection and either reloads the list or closes the page
 * when nothing is left.
 */
package com.jx.mmvoice.view.activity;

import android.os.Bundle;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.jx.mmvoice.R;
import com.jx.mmvoice.db.entity.VoiceEntity;
import com.jx.mmvoice.model.utils.CommonUtils;
import com.jx.mmvoice.model.utils.RxBusUtils;
import com.jx.mmvoice.view.adapter.VoiceListAdapter;
import com.jx.mmvoice.view.custom.dialog.ShowMsgDialog;
import com.jx.mmvoice.view.custom.recycler.TouchHelperCallback;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 *     desc   : 收藏目录中语音的多选与排序
 */
public class VoiceSortListActivity extends BaseVoiceManageActivity implements  VoiceListAdapter.OnViewClickListener {
    /**
     * Selected voices in the order they were picked, created lazily by getVoiceContainer().
     */
    private Set<VoiceEntity> mVoiceList;
    private ShowMsgDialog mMsgDialog;

    @Override
    protected void initial(Bundle savedInstanceState) {
        super.initial(savedInstanceState);
        mBinding.select.setText("全选");
        // A true show flag keeps the select bar visible for as long as this page is open.
        mBinding.setShow(true);
        RxBusUtils.register(this);
        mMsgDialog = new ShowMsgDialog(this, true);
    }

    @Override
    protected void onLoadData() {
        setDatas();
    }

    @Override
    public void addSelect(int position, VoiceEntity data) {
        if (data.isSelect()) {
            getVoiceContainer().remove(data);
        } else {
            getVoiceContainer().add(data);
        }
        // The set already holds the new state, so checkFull() decides the label before the item's
        // flag is flipped.
        changeText(checkFull());
        data.setSelect(!data.isSelect());
        mAdapter.notifyItemChanged(position);
    }


    @Override
    public void manager() {
        // If every item is selected, this clears them all; otherwise it selects all. For example,
        // with 3 of 5 selected it selects all 5.
        selectAllOrUnSelect(checkFull());
    }

    private boolean checkFull() {
        return getVoiceContainer().size() == mAdapter.getDatas().size();
    }

    private boolean checkNull() {
        return getVoiceContainer().size() == 0;
    }

    private void changeText(boolean isSelect) {
        mBinding.select.setText(getString(isSelect ? R.string.un_select_all : R.string.select_all));
    }


    private void selectAllOrUnSelect(boolean select) {
        // Inverts the flag: a full selection turns into none, and anything less turns into all.
        selectAll(!select);
    }

    private void selectAll(boolean select) {
        changeText(select);
        // The set is rebuilt from the adapter list, so its order follows the list and not the tap
        // order.
        for (VoiceEntity entity : mAdapter.getDatas()) {
            if (entity.isSelect() == select) continue;
            entity.setSelect(select);
        }
        getVoiceContainer().clear();
        if (select) {
            getVoiceContainer().addAll(mAdapter.getDatas());
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void add() {
        // The dialog opens only with at least one voice selected; it gets the folder and a new
        // list made from the set.
        if (checkNull())
            CommonUtils.showShortToast(this, "请至少选择一个语音");
        else
            mMsgDialog.show(getFavorite(), copyVoice());
    }

    @Subscribe(tags = {@Tag("delete_voice")})
    public void refreshVoice(String msg) {
        // The old selection is dropped before reloading, so a new selection starts empty.
        getVoiceContainer().clear();
        CommonUtils.showShortToast(this, "语音数据删除成功!");
        // If the folder has no voices left, the page is finished through a delayed task; otherwise
        // the adapter gets the current data.
        if (!CommonUtils.checkList(getDatas())) {
            CommonUtils.postTaskDelay(() -> CommonUtils.finish(this));
        } else {
            setDatas();
        }

    }

    private void setDatas() {
        if (mAdapter == null) {
            mAdapter = new VoiceListAdapter(this, getDatas(), VoiceListAdapter.TYPE.SELECT);
            // The touch helper is created only with the first adapter, attached to the recycler
            // and also handed to the adapter.
            mTouchHelper = new ItemTouchHelper(new TouchHelperCallback(mAdapter));
            mTouchHelper.attachToRecyclerView(mBinding.recycler);
            mAdapter.setItemTouchHelper(mTouchHelper);
            mBinding.recycler.setAdapter(mAdapter);
            mAdapter.setOnViewClickListener(this);
        } else {
            mAdapter.setDatas(getDatas());
        }
    }

    private List<VoiceEntity> copyVoice() {
        return new ArrayList<>(getVoiceContainer());
    }

    private Set<VoiceEntity> getVoiceContainer() {
        if (mVoiceList == null) {
            mVoiceList = new LinkedHashSet<>();
        }
        return mVoiceList;
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so no "delete_voice" event reaches a destroyed
        // page.
        RxBusUtils.unRegister(this);
        super.onDestroy();
    }

}
