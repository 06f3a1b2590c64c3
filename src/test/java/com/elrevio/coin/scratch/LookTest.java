package com.elrevio.coin.scratch;

import android.app.Activity;
import android.content.Intent;

import com.elrevio.coin.StandIn;
import com.elrevio.coin.circlev4.activity.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LookTest {
    @Rule
    public StandIn standIn = new StandIn();

    static <T extends Activity> T open(Class<T> c, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), c);
        for (int i = 0; i < extras.length; i += 2) {
            Object v = extras[i + 1];
            if (v instanceof Integer) intent.putExtra((String) extras[i], (Integer) v);
            else if (v instanceof Boolean) intent.putExtra((String) extras[i], (Boolean) v);
            else intent.putExtra((String) extras[i], String.valueOf(v));
        }
        T a = Robolectric.buildActivity(c, intent).setup().get();
        StandIn.idleFor(1500);
        return a;
    }

    @Test
    public void circleDetail() {
        standIn.signIn(1);
        Look.show("circledetail", open(Activity_CircleDetail.class, "id", 1));
    }

    @Test
    public void topic() {
        standIn.signIn(1);
        Look.show("topic", open(TopicDatilsActivity.class, "id", 1, "circle_topic_type", 1));
    }

    @Test
    public void applyPurchase() {
        standIn.signIn(2);
        Look.show("apply", open(Activity_Apply_Purchase.class, "id", 2, "CIRCLE_TYPE", 0));
    }
}
