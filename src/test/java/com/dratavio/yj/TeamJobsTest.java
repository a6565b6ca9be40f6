/*
 * Drives the team flow end to end under Robolectric. A signed-in user opens the team screen and
 * starts a team from the first listed activity, checks the web page that opens, then finds that
 * team on the first tab and opens its reward details. The helpers share one pattern: select a tab,
 * find the fragment of the wanted class, wait for its list to fill, then read views from laid-out
 * rows. The last part tries a second team in the same activity and checks that nothing starts and
 * that a fresh reload still shows one team.
 */
package com.dratavio.yj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import com.dratavio.yj.ui.activity.my.MakeTeeamActivity;
import com.dratavio.yj.ui.activity.my.MyTeamDetailsActivity;
import com.dratavio.yj.ui.activity.my.TeamWebViewActivity;
import com.dratavio.yj.ui.fragment.my.MyAllActivitiesFragment;
import com.dratavio.yj.ui.fragment.my.MyTeeamFragment;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class TeamJobsTest extends AppTest {

    /**
     * Returns the first attached fragment of the class asked for; an AssertionError, not null,
     * reports a tab whose fragment has not been added yet.
     */
    private static <T extends Fragment> T page(MakeTeeamActivity screen, Class<T> cls) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The team screen (Me > 立即创建团队) on its "全部活动" tab, its activities loaded. */
    private static MyAllActivitiesFragment activities(MakeTeeamActivity screen) {
        // Tab index 1 is the all-activities tab; the later select of index 0 brings back the
        // user's own teams.
        screen.mTabLayout.getTabAt(1).select();
        idle(100);
        MyAllActivitiesFragment all = page(screen, MyAllActivitiesFragment.class);
        // Exactly two activities are expected. The pause after lets the RecyclerView lay out rows,
        // since findViewHolderForAdapterPosition returns null for a position with no bound view.
        waitUntil("the activities", () -> all.listData.size() == 2);
        idle(100);
        return all;
    }

    private static View row(MyAllActivitiesFragment all, int i) {
        return all.mPullLoadMoreRecyclerView.getRecyclerView().findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void createATeamInviteAndSeeItsReward() {
        signIn();
        MakeTeeamActivity screen = launch(MakeTeeamActivity.class);
        MyAllActivitiesFragment all = activities(screen);
        assertEquals("3人成团领金豆", text(row(all, 0), R.id.title));
        assertEquals("开奖方式：组队成功", text(row(all, 0), R.id.open_type));
        row(all, 0).findViewById(R.id.create_team).performClick();
        Intent h5 = nextStarted("the team page");
        assertEquals(TeamWebViewActivity.class.getName(), h5.getComponent().getClassName());
        // The team id comes only from the intent, so both the share link and the page URL are
        // checked against it.
        String teamId = h5.getStringExtra("teamId");
        assertEquals("https://wx.example/teamIn.html?team_id=" + teamId, h5.getStringExtra("share_url"));
        TeamWebViewActivity web = launch(TeamWebViewActivity.class, h5);
        String url = web.mWebView.getUrl();
        // The page URL must carry a token query and end with the app type, this team id and the
        // version, in that order.
        assertTrue(url, url.contains("/teamFormation.html?token=") && url.endsWith("&type=app&team_id=" + teamId + "&version=2.5.1"));
        web.finish();

        screen.mTabLayout.getTabAt(0).select();
        MyTeeamFragment mine = page(screen, MyTeeamFragment.class);
        waitUntil("my team", () -> mine.listData.size() == 1);
        idle(100);
        View card = mine.mPullLoadMoreRecyclerView.getRecyclerView().findViewHolderForAdapterPosition(0).itemView;
        // The activity asks for three people and the creator fills one place, so 3 - 1 = 2 are
        // still missing.
        assertEquals("还差2人", text(card, R.id.tv_prize));
        card.findViewById(R.id.tv_invite_friends).performClick();
        // Inviting friends goes through WeChat; with no client installed, the card shows this
        // toast instead of opening anything.
        assertEquals("请先下载微信客户端", ShadowToast.getTextOfLatestToast());

        card.performClick();
        Intent reward = nextStarted("the team reward");
        assertEquals(teamId, reward.getStringExtra("teamId"));
        MyTeamDetailsActivity details = launch(MyTeamDetailsActivity.class, reward);
        waitUntil("the reward", () -> "3人成团领金豆".equals(details.tvTeamDetailsTitle.getText().toString()));
        assertEquals("10金豆", details.tvTeamDetailsNumbers.getText().toString());
        assertEquals("等待开奖", details.btnLook.getText().toString());
        // While the draw is pending the button stays disabled, and the member list holds only the
        // creator.
        assertFalse(details.btnLook.isEnabled());
        assertEquals(1, details.rvTeamDetailsList.getAdapter().getItemCount());

        // a second team in the same activity is refused: no team page opens, still one team
        row(activities(screen), 0).findViewById(R.id.create_team).performClick();
        long end = System.currentTimeMillis() + 1500;  // the refusal shows nothing: give it time to answer
        waitUntil("the answer", () -> System.currentTimeMillis() > end);
        // A refusal starts no activity, so the absence of a started intent after the wait is the
        // check.
        assertNull(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Clearing first matters: the list already holds one team, so without it the wait below
        // would pass before the reload answers.
        mine.listData.clear();
        mine.onRefresh();
        waitUntil("my teams", () -> mine.listData.size() == 1);
    }
}
