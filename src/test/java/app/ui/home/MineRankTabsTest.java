/*
 * Exercises the Mine and Rank tab fragments under Robolectric against StandInServer, outside their
 * real main screen. Each test signs in, hosts one fragment in a bare AppCompatActivity through
 * host(), waits for server data to reach its views, then checks the text or the next activity the
 * host was asked to start. The avatar test drives UserInfoActivity through PictureSelectActivity
 * with pick(), makes PNG bytes with png(), reads uploads back with stored() and reads what Glide
 * loaded with shown(). The main field is shared state: each host() call replaces it, and the
 * avatar test pauses and resumes it.
 */
package app.ui.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.Request;
import com.google.gson.Gson;
import com.melvilia.toparcade.R;
import com.melvilia.toparcade.data.bean.DefaultConfigData;
import com.melvilia.toparcade.testutil.StandInServer;
import com.melvilia.toparcade.tools.SPUtil;
import com.melvilia.toparcade.ui.activity.CoinActivity;
import com.melvilia.toparcade.ui.activity.LotteryCompeteActivity;
import com.melvilia.toparcade.ui.activity.MessageActivity;
import com.melvilia.toparcade.ui.activity.PictureSelectActivity;
import com.melvilia.toparcade.ui.activity.UserInfoActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.callback.DefaultConfigCallback;
import app.currency.MineMenuItem;
import app.net.callback.ApiService;


import static com.melvilia.toparcade.testutil.Rows.row;
import static com.melvilia.toparcade.testutil.StandInServer.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineRankTabsTest {
    /** Signs in through the stand-in server and keeps the function config, as the main screen does. */
    @Before
    public void signIn() {
        // Tests that need another account call logIn again after this.
        StandInServer.logIn("13800000001");
        // The rank tip test expects three pages with this config and two once it is overwritten
        // with an empty JSON object.
        StandInServer.keepFunctionConfig();
    }

    /**
     * Controller of the most recently hosted activity; a second host() call in one test replaces
     * it.
     */
    private ActivityController<AppCompatActivity> main;

    /**
     * Runs a plain activity through its whole start lifecycle with setup(), then adds the fragment
     * synchronously with commitNow so requireView() works as soon as this returns.
     */
    private AppCompatActivity host(Fragment fragment) {
        main = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = main.get();
        activity.setTheme(R.style.AppTheme);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Drains tasks the fragment posted while starting, so its first views are bound before the
        // caller looks at them.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void theMineTabShowsTheUsersBalanceFromTheServer() {
        StandInServer.logIn("13900000013");
        MineFragment mine = new MineFragment();
        AppCompatActivity main = host(mine);
        // Called directly because the fragment is only added, never shown or hidden by a tab
        // switch here.
        mine.onHiddenChanged(false);
        TextView coins = mine.requireView().findViewById(R.id.tv_coin_currency);
        // The looper is idled inside each check so responses posted back to the main thread can
        // reach the text view between checks.
        await(() -> { ShadowLooper.idleMainLooper(); return "100".equals(coins.getText().toString()); });
        TextView code = mine.requireView().findViewById(R.id.tv_user_code);
        assertTrue(code.getText().toString().startsWith("账号ID:"));

        RecyclerView menu = mine.requireView().findViewById(R.id.recyclerView1);
        // row() picks the menu row by the message item's id; the click goes to its rl view.
        row(menu, MineMenuItem.MESSAGE.id).findViewById(R.id.rl).performClick();
        // The fragment starts activities through its host, so the host's shadow records the
        // intent.
        assertEquals(MessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMineTabCountsTheUsersCardsAndShowsTheNobleExpiry() {
        // seed: u1 holds one usable coupon, charter card and lock card each (and a used coupon and lock card)
        MineFragment mine = new MineFragment();
        host(mine);
        mine.onHiddenChanged(false);
        View view = mine.requireView();
        // Only the coupon count is waited for; the other two counts are read straight after, so
        // they must be filled by the same time.
        await(() -> "1张".equals(((TextView) view.findViewById(R.id.tv_coupon_num)).getText().toString()));
        assertEquals("1张", ((TextView) view.findViewById(R.id.tv_charter_card_num)).getText().toString());
        assertEquals("1张", ((TextView) view.findViewById(R.id.tv_lock_card_num)).getText().toString());

        // u2 is noble until the seed's date
        StandInServer.logIn("13800000002");
        MineFragment noble = new MineFragment();
        host(noble);
        noble.onHiddenChanged(false);
        TextView expiry = noble.requireView().findViewById(R.id.tv_expire_days);
        await(() -> "2027-06-30 到期".equals(expiry.getText().toString()));
    }

    @Test
    public void theRankTabsTipShowsTheTextOfTheSelectedRanking() {
        RankFragment rank = new RankFragment();
        host(rank);
        ViewPager pager = rank.requireView().findViewById(R.id.view_pager);
        // Three pages come from the function config kept before each test.
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        // Lets the page change settle before the tip is tapped.
        ShadowLooper.idleMainLooper();
        rank.requireView().findViewById(R.id.iv_tip).performClick();
        // The dialog does not appear at once, so the looper is idled while polling for it.
        await(() -> { ShadowLooper.idleMainLooper(); return ShadowDialog.getLatestDialog() != null; });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("豪气榜", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("豪气榜说明", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());

        // with no classify config the lottery page is left out, and the titles follow the pages
        SPUtil.saveFunctionConfig(RuntimeEnvironment.getApplication(), "{}");
        RankFragment noLottery = new RankFragment();
        host(noLottery);
        ViewPager pages = noLottery.requireView().findViewById(R.id.view_pager);
        assertEquals(2, pages.getAdapter().getCount());
        // Page 0's title now matches the title the tip dialog showed for page 1 above.
        assertEquals("豪气榜", pages.getAdapter().getPageTitle(0).toString());
    }

    @Test
    public void theLotteryRankingOpensTheContestWhileTheServerRunsIt() {
        // A one-element array lets the anonymous callback set a flag that the waiting lambda can
        // read.
        boolean[] kept = new boolean[1];
        ApiService.getInstance(RuntimeEnvironment.getApplication()).getCommonDataInfo(new DefaultConfigCallback() {
            public void onSuccess(DefaultConfigData config) {
                // The common config is saved before the fragment exists; the join button's
                // visibility is checked straight after hosting.
                SPUtil.saveDefaultConfigData(RuntimeEnvironment.getApplication(), new Gson().toJson(config));
                kept[0] = true;
            }
            // Any error surfaces as an assertion failure raised inside the callback.
            public void onError(int code, String msg) { throw new AssertionError("getCommonDataInfo " + msg); }
        });
        await(() -> kept[0]);
        HeroicRankFragment2 lottery = new HeroicRankFragment2();
        AppCompatActivity main = host(lottery);
        View join = lottery.requireView().findViewById(R.id.iv_lottery_compete);
        assertEquals(View.VISIBLE, join.getVisibility());
        join.performClick();
        assertEquals(LotteryCompeteActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLotteryBoardRanksThePlayersByTheirLottery() {
        // seed: u1 holds 1200 lottery, u2 300 (though u2 leads by V value)
        StandInServer.logIn("13800000002");
        HeroicRankFragment2 lottery = new HeroicRankFragment2();
        host(lottery);
        View view = lottery.requireView();
        RecyclerView day = view.findViewById(R.id.recyclerView1);
        // Waits until the second row exists, so both rows compared below are bound.
        await(() -> row(day, 1) != null);
        // Row 0 is the player with more lottery, though the other leads by V value, so the order
        // follows lottery alone.
        assertEquals("阿星", ((TextView) row(day, 0).findViewById(R.id.tv_player_name)).getText().toString());
        assertEquals("1200", ((TextView) row(day, 0).findViewById(R.id.tv_num)).getText().toString());
        assertEquals("300", ((TextView) row(day, 1).findViewById(R.id.tv_num)).getText().toString());
        TextView myRank = view.findViewById(R.id.tv_my_rank);
        // The signed-in user holds the smaller amount, so the expected place is second.
        await(() -> "2名".equals(myRank.getText().toString()));
    }

    @Test
    public void aThumbsUpInTheHeroicRankingCountsOnTheServer() {
        StandInServer.logIn("13900000014");
        HeroicRankFragment heroic = new HeroicRankFragment();
        host(heroic);
        // dayRecyclerView is read straight from the fragment's field.
        await(() -> row(heroic.dayRecyclerView, 0) != null);
        TextView thumb = row(heroic.dayRecyclerView, 0).findViewById(R.id.tv_thumb);
        // The count before the tap; the wait below expects exactly one more.
        int before = Integer.parseInt(thumb.getText().toString());
        thumb.performClick();
        // Row 0 is looked up again on each check instead of reusing thumb, because a rebind can
        // put the new count in a different view.
        await(() -> String.valueOf(before + 1).equals(((TextView) row(heroic.dayRecyclerView, 0).findViewById(R.id.tv_thumb)).getText().toString()));
    }

    @Test
    public void aRankedPlayersRowLeadsIntoTheRoomHeIsPlaying() {
        StandInServer.logIn("13800000002");
        // Puts the user's game on m2 before anyone views the ranking; the finally block makes a
        // second operateGame call even when an assertion fails, so later tests do not see the
        // state set here.
        StandInServer.operateGame("u2", "m2", "10");
        try {
            StandInServer.logIn("13900000012");
            HeroicRankFragment heroic = new HeroicRankFragment();
            AppCompatActivity main = host(heroic);
            // u2 leads the heroic ranking and plays the coin pusher m2
            await(() -> row(heroic.dayRecyclerView, 0) != null);
            // Taps the leading player's row.
            row(heroic.dayRecyclerView, 0).findViewById(R.id.rl).performClick();
            // peek does not consume the intent, so getNextStartedActivity below still returns it.
            await(() -> shadowOf(main).peekNextStartedActivity() != null);
            assertEquals(CoinActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            StandInServer.logIn("13800000002");
            StandInServer.operateGame("u2", "m2", "30");
        }
    }

    @Test
    public void aPickedAvatarAndBackgroundAreUploadedAndTheMineTabShowsTheAvatar() throws Exception {
        // seed: u4 is a noble at level 2 (who may change the background) with no picture yet
        StandInServer.logIn("13800000004");
        // The permission is already granted when the picture selector opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MineFragment mine = new MineFragment();
        host(mine);
        mine.onHiddenChanged(false);
        TextView expiry = mine.requireView().findViewById(R.id.tv_expire_days);
        // Waiting for the expiry line shows the user data has loaded before the profile row is
        // tapped.
        await(() -> "2027-03-31 到期".equals(expiry.getText().toString()));
        mine.requireView().findViewById(R.id.rl_userinfo).performClick();
        // The profile is built from the intent the host recorded, so it gets the same extras the
        // app would pass.
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        // Paused while the profile is in front, as an activity under another one is, and resumed
        // once the profile closes.
        main.pause();

        byte[] avatar = png(8, 8);
        pick(profile, R.id.rl_user_icon, avatar);
        // The emptiness check stops an empty url from matching an empty saved image before the
        // upload has finished.
        await(() -> !profile.getPictureUrl().isEmpty() && profile.getPictureUrl().equals(SPUtil.getLoginInfo(profile).getUserInfo().getUserImg()));
        String avatarUrl = profile.getPictureUrl();
        // The bytes kept at the url equal the bytes picked, so the upload carried the picture
        // unchanged.
        assertArrayEquals(avatar, stored(avatarUrl));

        // A cancelled pick; the check at the end shows it changed nothing.
        pick(profile, R.id.rl_user_icon, null);
        byte[] background = png(16, 8);
        // The seed makes this user a level-2 noble, who may change the background.
        pick(profile, R.id.rl_change_bg, background);
        // Waits until the url moves off the avatar's and equals the background saved in the login
        // info.
        await(() -> !profile.getPictureUrl().equals(avatarUrl) && profile.getPictureUrl().equals(SPUtil.getLoginInfo(profile).getUserInfo().getUserBackground()));
        assertArrayEquals(background, stored(profile.getPictureUrl()));

        // back on the Mine tab, the avatar it loads from the server is the picked one; the cancelled pick changed nothing
        profile.findViewById(R.id.titlbarback).performClick();
        main.resume();
        ImageView user = mine.requireView().findViewById(R.id.iv_user);
        // Polled because Glide finishes its load after the resume.
        await(() -> avatarUrl.equals(shown(user)));
    }

    /** From a profile row through the picture selector: the album, then the crop app writes the picture (null: the album is left). */
    private static void pick(UserInfoActivity profile, int row, byte[] picture) {
        profile.findViewById(row).performClick();
        // The profile row starts the selector for a result; that recorded intent builds the
        // selector below.
        ShadowActivity.IntentForResult toSelector = shadowOf(profile).getNextStartedActivityForResult();
        ShadowActivity selector = shadowOf(Robolectric.buildActivity(PictureSelectActivity.class, toSelector.intent).setup().get());
        // The selector offers its choices in a dialog; the album entry is tapped.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
        Intent toAlbum = selector.getNextStartedActivityForResult().intent;
        if (picture == null) {
            // Cancelling the album ends the pick without starting the crop.
            selector.receiveResult(toAlbum, Activity.RESULT_CANCELED, null);
        } else {
            // The album result only needs a content uri; the crop step is what supplies the bytes.
            selector.receiveResult(toAlbum, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
            Intent toCrop = selector.getNextStartedActivityForResult().intent;
            // Registers the picture as the stream behind the crop's "output" uri, so reading that
            // uri returns these bytes.
            shadowOf(profile.getContentResolver()).registerInputStream(toCrop.getParcelableExtra("output"), new ByteArrayInputStream(picture));
            // The crop result carries no data; the picture is already at the output uri.
            selector.receiveResult(toCrop, Activity.RESULT_OK, new Intent());
        }
        // Hands the selector's result code and intent back to the profile, whether the pick
        // succeeded or was cancelled.
        shadowOf(profile).receiveResult(toSelector.intent, selector.getResultCode(), selector.getResultIntent());
    }

    /**
     * Encodes a blank bitmap as PNG; PNG ignores the quality value. The 8x8 and 16x8 sizes give
     * different bytes, so the avatar and background uploads can be told apart.
     */
    private static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The file the stand-in keeps at an uploaded picture's url. */
    private static byte[] stored(String url) throws Exception {
        // Opens the url with java.net.URL; the stream is closed when the block ends.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The picture an image view shows: the model of Glide's finished load into it. */
    private static Object shown(ImageView view) {
        // Glide keeps its request for a view in the view's tag under this id.
        Request load = (Request) view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // Null when nothing was loaded or the load has not finished, so a waiting check keeps
        // polling.
        if (load == null || !load.isComplete()) return null;
        try {
            // getDeclaredField searches only the request's own class for the model field, not its
            // superclasses.
            Field model = load.getClass().getDeclaredField("model");
            model.setAccessible(true);
            return model.get(load);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure fails the calling test.
            throw new AssertionError(e);
        }
    }
}
