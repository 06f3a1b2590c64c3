/*
 * Screen for choosing which server the app talks to. onCreate shows the ips entries in a list and
 * resets the page and upload addresses of NetAdress to their first entries. Tapping a row applies
 * that address and closes the screen. The radio group switches the page and upload addresses
 * between index 0 and 1 and shows a toast. The button applies whatever address was typed into
 * edIp.
 */
package com.elrevio.coin.commonpart.base;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.elrevio.coin.R;
import com.elrevio.coin.commonpart.utils.NetAdress;
import com.elrevio.coin.commonpart.utils.ToastUtils;
import com.elrevio.coin.commonpart.widget.VRefresh;
import com.elrevio.coin.commonpart.widget.commonadapter.BaseAdapterHelper;
import com.elrevio.coin.commonpart.widget.commonadapter.CommonAdapter;
import com.elrevio.coin.commonpart.widget.flycoroundview.RoundTextView;

import java.util.ArrayList;
import java.util.List;

public class IPListActivity extends Activity {
    /**
     * These view fields are package-visible because IPListActivity$$ViewBinder assigns them
     * directly. They stay null until ButterKnife.bind runs in onCreate.
     */
    RelativeLayout commentLoadingview;
    ListView listview;
    VRefresh swiperefreshlayou;
    ImageView commentNodataImageview;
    TextView commentNodataTextview;
    RoundTextView commentNodataButton;
    LinearLayout commentNodataLinear;
    LinearLayout publiclayout;
    EditText edIp;
    Button btnIp;
    RadioGroup mRadioGroup;
    // Every entry is the one server address of NetAdress (the stand-in on this machine unless a
    // run sets coin.server), so neither radio choice nor a listed entry reaches another host.
  public  String[]  ips=new String[]{NetAdress.SERVER_URL};
 /**
  * ipsWeb, upFile and bigUpFile each need at least two entries. The radio listener reads index 0
  * for radio1 and index 1 for any other id.
  */
 public    String[] ipsWeb=new String[]{NetAdress.WEbHOME_URL,NetAdress.WEbHOME_URL};
public   String[] upFile=new String[]{NetAdress.FILE_UP_URL,NetAdress.FILE_UP_URL};
public   String[] bigUpFile=new String[]{NetAdress.FILE_UP_BIG_URL,NetAdress.FILE_UP_BIG_URL};

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tplayout);
        // Binding must come after setContentView, because the binder finds views in the layout
        // that call inflates.
        ButterKnife.bind(this);
        // list is captured by the adapter below, and each row and click reads its address from
        // list by position.
        List<String> list = new ArrayList<>();
        for (String ip : ips) {
            list.add(ip);
        }

        // This runs on every creation, so the page and upload addresses start at index 0 whatever
        // was chosen on an earlier visit.
        NetAdress.WEbHOME_URL=ipsWeb[0];
        NetAdress.FILE_UP_URL=upFile[0];
        NetAdress.FILE_UP_BIG_URL=bigUpFile[0];
        listview.setAdapter(new CommonAdapter<String>(IPListActivity.this, R.layout.item_ips, list) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, String item, final int position) {
                helper.setText(R.id.tv_ip, list.get(position));
                helper.setOnClickListener(R.id.tv_ip, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The chosen address becomes NetAdress's server address, and the screen
                        // closes right after.
                        String ips = list.get(position);
                        // A row tap applies the address and calls finish. A typed address in
                        // onViewClicked leaves the screen open.
                        setFileUrl(ips);
                        finish();
                    }
                });
            }
        });
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String s;
                // Any id other than radio1 takes index 1. That includes -1, which RadioGroup
                // reports when the check is cleared.
                if (checkedId == R.id.radio1) {
                    NetAdress.WEbHOME_URL=ipsWeb[0];
                    NetAdress.FILE_UP_URL=upFile[0];
                    NetAdress.FILE_UP_BIG_URL=bigUpFile[0];
                    s="测试";
                }else {
                    NetAdress.WEbHOME_URL=ipsWeb[1];
                    NetAdress.FILE_UP_URL=upFile[1];
                    NetAdress.FILE_UP_BIG_URL=bigUpFile[1];
                    s="正式";
                }
                ToastUtils.show("选择的是"+s);
            }
        });

    }

    public void onViewClicked() {
        String s = edIp.getText().toString();
        // TextUtils.isEmpty only rejects null or zero-length text, so input made only of spaces is
        // still passed to setFileUrl unchanged.
        if (!TextUtils.isEmpty(s)){
            setFileUrl(s);
        }else {
            ToastUtils.show("请输入你需要的ip\n按照以下格式");
        }
    }
    /**
     * The chosen or typed address becomes the one server address of NetAdress, which moves every
     * interface, page and upload address there.
     */
    public void setFileUrl(String ip){
        NetAdress.setServer(ip);
    }
}
