/*
 * Loads the dictionary items for one dictId off the main thread and hands them to an IReadData
 * callback. doInBackground ignores its params and calls ReadZidingDataForid with the id from the
 * constructor. onPostExecute then runs on the main thread and passes the list along with the
 * caller's type tag.
 */
package com.elrevio.coin.commonpart.db;

import android.content.Context;
import android.os.AsyncTask;

import com.elrevio.coin.better.entity.ZidianItemEntity;
import com.elrevio.coin.commonpart.interf.IReadData;
import com.elrevio.coin.commonpart.utils.LogUtils;

import java.util.List;

public class ReadDbUtils extends AsyncTask<String, String, List<ZidianItemEntity>> {

    /**
     * type is not used for the query; it is only passed back to the callback.
     */
    int type = 0;
    int value = 0;
    IReadData iReadData;
    OpenDbHelpUtils dbdata;

    public ReadDbUtils(Context context, int types, int id, IReadData iReadDatas) {
        type = types;
        value = id;
        iReadData = iReadDatas;
        dbdata = OpenDbHelpUtils.getInstance(context);
    }

    @Override
    protected List<ZidianItemEntity> doInBackground(String... params) {
        // The result is never null, because ReadZidingDataForid swallows errors and returns its
        // list, which may be empty.
        List<ZidianItemEntity> mDictList = dbdata.ReadZidingDataForid(value);
        LogUtils.i("inff", "doInBackground=" + mDictList.size());
        return mDictList;
    }

    @Override
    protected void onPostExecute(List<ZidianItemEntity> zidianItemEntities) {
        iReadData.getDbList(zidianItemEntities, type);
        super.onPostExecute(zidianItemEntities);
    }
}
