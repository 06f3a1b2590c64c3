/*
 * Fills four text fields from the server, then sends them back to be saved. init starts the load
 * under REQUEST_INFO, and save starts the save under REQUEST_SAVE. Both replies come back through
 * the one getData, which tells them apart by request code. The load reply fills the fields through
 * setInfo. A successful save reply copies three of the fields into preferences and closes the
 * screen. Any further request this screen makes needs its own code, so getData can keep the
 * replies apart.
 */
package com.elrevio.coin.better.ui.four;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.better.entity.BaseEntity;
import com.elrevio.coin.better.entity.UserBaseEntity;
import com.elrevio.coin.better.entity.UserInfoEntity;
import com.elrevio.coin.commonpart.base.BaseActivity;
import com.elrevio.coin.commonpart.http.ParseJson;
import com.elrevio.coin.commonpart.utils.MapUtils;
import com.elrevio.coin.commonpart.utils.PreferencesUtil;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.utils.Utils;

import java.util.HashMap;

/**
 * 编辑个人信息：姓名、公司、职位、个性签名。The form opens with what the server holds
 * (UserInfo/selectByUidDetail); saving sends all four, the name may not be empty. On success the
 * name, company and position are kept on the phone as the other screens read them, and the screen
 * closes with RESULT_OK.
 */
public class Activity_EditMyInformation extends BaseActivity {
    /**
     * Both requests share getData, so these two codes are the only way to tell a load reply from a
     * save reply.
     */
    private static final int REQUEST_INFO = 1;
    private static final int REQUEST_SAVE = 2;

    private EditText etName;
    private EditText etCompany;
    private EditText etPosition;
    private EditText etAutograph;

    @Override
    protected int addChildView() {
        return R.layout.activity_edit_my_information;
    }

    @Override
    protected void init() {
        findViewById(R.id.comment_freament_back).setVisibility(View.VISIBLE);
        findViewById(R.id.comment_freament_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.comment_freament_text)).setText("个人信息");
        etName = (EditText) findViewById(R.id.edit_info_name);
        etCompany = (EditText) findViewById(R.id.edit_info_company);
        etPosition = (EditText) findViewById(R.id.edit_info_position);
        etAutograph = (EditText) findViewById(R.id.edit_info_autograph);
        findViewById(R.id.edit_info_save).setOnClickListener(this);
        // The fields stay empty until this reply arrives, so a save made before then sends
        // whatever the user has typed.
        sendRequest("UserInfo/selectByUidDetail", MapUtils.SeclectInfoParameter(uid), REQUEST_INFO, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_freament_back:
                finish();
                break;
            case R.id.edit_info_save:
                save();
                break;
        }
    }

    private void save() {
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show("请输入姓名");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", uid + "");
        map.put("realName", name);
        map.put("company", etCompany.getText().toString().trim());
        // The position field travels under the key "profession", the same field setInfo reads back
        // into it.
        map.put("profession", etPosition.getText().toString().trim());
        map.put("autograph", etAutograph.getText().toString().trim());
        sendRequest("UserInfo/updateUserInfo_V1_1", map, REQUEST_SAVE, true);
    }

    @Override
    public void getData(String data, int status, int requestcode) {
        // A reply that arrives after the screen is destroyed is dropped before it touches the
        // dialog or the views.
        if (isDestory) {
            return;
        }
        netDialogUtils.DismissNetDalog();
        // A nonzero status means the request itself failed, and data then holds the text that the
        // toast shows.
        if (status != 0) {
            ToastUtils.show(data);
            return;
        }
        if (requestcode == REQUEST_INFO) {
            UserBaseEntity entity = ParseJson.getPerson(UserBaseEntity.class, data);
            // A failed or empty load leaves the fields as they are and shows no message.
            if (entity != null && entity.getCode() == 0 && entity.getResult() != null) {
                setInfo(entity.getResult());
            }
        } else if (requestcode == REQUEST_SAVE) {
            BaseEntity entity = ParseJson.getPerson(BaseEntity.class, data);
            if (entity != null && entity.getCode() == 0) {
                // The values are read from the fields again rather than taken from the map that
                // save sent, and the signature is not stored on the phone.
                PreferencesUtil.savePreference("user_nickname", etName.getText().toString().trim());
                PreferencesUtil.savePreference("eName", etCompany.getText().toString().trim());
                PreferencesUtil.savePreference("position", etPosition.getText().toString().trim());
                ToastUtils.show("保存成功");
                setResult(RESULT_OK);
                finish();
            } else {
                // A reply that cannot be parsed falls back to a fixed failure text.
                ToastUtils.show(entity == null ? "保存失败" : entity.getMessage());
            }
        }
    }

    private void setInfo(UserInfoEntity info) {
        etName.setText(Utils.returnStr(info.getRealName()));
        etCompany.setText(Utils.returnStr(info.getCompany()));
        etPosition.setText(Utils.returnStr(info.getProfession()));
        etAutograph.setText(Utils.returnStr(info.getAutograph()));
    }

    @Override
    public void onMessage(Message msg) {

    }
}
