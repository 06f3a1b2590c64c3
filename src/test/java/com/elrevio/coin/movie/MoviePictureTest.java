/*
 * Opens ActivityMovieDetail with no extras and waits on its state text. While the activity runs,
 * the picture entry starts ActivityMoviePicture. Its image list must match the server's
 * moviePictures records in size, and its share button must start a screen with type_id 14 and the
 * first picture's file name. The second test turns the first movieActivities record to not running
 * before opening, and then the picture tap must start nothing.
 */
package com.elrevio.coin.movie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.elrevio.coin.R;
import com.elrevio.coin.StandIn;
import com.elrevio.coin.movie.activity.ActivityMovieDetail;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The movie activity's page shows whether the activity runs, opens its poster pictures from the
 * stand-in and hands the current one on to be made into a poster; once over it opens nothing.
 * Opened directly: only IntentUtils.openAdIntentPage with type 5 opens it, which no caller passes.
 */
@RunWith(RobolectricTestRunner.class)
public class MoviePictureTest {
    @Rule
    public StandIn standIn = new StandIn();

    @Test
    public void whileTheActivityRunsItsPicturesOpenAndOneIsShared() {
        standIn.signIn(0);
        ActivityMovieDetail detail = Robolectric.buildActivity(ActivityMovieDetail.class).setup().get();
        TextView state = detail.findViewById(R.id.movie_detail_state);
        // A prefix match, so text after the running label does not fail the check.
        assertTrue(StandIn.idleUntil(() -> state.getText().toString().startsWith("活动进行中")));

        StandIn.tap(detail.findViewById(R.id.movie_detail_picture));
        Intent pictures = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityMoviePicture.class.getName(), pictures.getComponent().getClassName());
        ActivityMoviePicture picture = Robolectric.buildActivity(ActivityMoviePicture.class, pictures).setup().get();
        assertTrue(StandIn.idleUntil(() -> picture.getImageList() != null));
        // Compared with the server's own record count, so the check follows whatever pictures are
        // served.
        assertEquals(standIn.server.records().list("moviePictures").size(), picture.getImageList().size());

        StandIn.tap(picture.findViewById(R.id.share));
        Intent share = shadowOf(picture).getNextStartedActivity();
        // Right after opening, the current picture is index 0, so the shared name must be the
        // first record's fileName.
        assertEquals(14, share.getIntExtra("type_id", 0));
        assertEquals(standIn.server.records().list("moviePictures").get(0).get("fileName").getAsString(),
                share.getStringExtra("name"));
    }

    @Test
    public void anActivityThatIsOverOpensNoPictures() {
        JsonObject activity = standIn.server.records().list("movieActivities").get(0);
        // Changed on the server's record before the screen is built, so the screen loads the ended
        // state.
        activity.addProperty("running", false);
        ActivityMovieDetail detail = Robolectric.buildActivity(ActivityMovieDetail.class).setup().get();
        TextView state = detail.findViewById(R.id.movie_detail_state);
        assertTrue(StandIn.idleUntil(() -> "活动已结束".equals(state.getText().toString())));
        StandIn.tap(detail.findViewById(R.id.movie_detail_picture));
        // A null next intent shows the tap started nothing.
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }
}
