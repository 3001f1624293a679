/*
 * Exercises the news screens: the headline list and an article's detail with its share intent and
 * image browser, the academy grid whose categories open either tabbed lists or one plain list, and
 * a few pages that only show a title. Screens are opened with Phone.open, followed into the next
 * started activity with Phone.next, and checked by their visible text. listShowing finds the
 * RecyclerView of the selected pager tab by a text it shows, since each tab has its own list.
 */
package com.dallazo.baoxianwang.news;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;

import com.dallazo.baoxianwang.Phone;
import com.dallazo.baoxianwang.R;
import com.dallazo.baoxianwang.ui.BannerDetailActivity;
import com.dallazo.baoxianwang.ui.ExplainActivity;
import com.dallazo.baoxianwang.ui.MyLearnActivity;
import com.dallazo.baoxianwang.ui.NewsDetailActivity;
import com.dallazo.baoxianwang.ui.NewsListActivity;
import com.dallazo.baoxianwang.ui.NewsListActivity1;
import com.dallazo.baoxianwang.ui.NewsListActivity2;
import com.dallazo.baoxianwang.ui.PhotoActivity;
import com.dallazo.baoxianwang.ui.PhotoBrowserActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/** The headline list, the academy's categories and lists, an article with its images, and the plain pages. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    @Rule
    public final TestRule settles = Phone.settles();

    @Before
    public void setUp() throws Exception {
        Phone.backend();
    }

    /** The list on screen that shows this text (each tab of the pager has its own). */
    static RecyclerView listShowing(View view, String text) {
        // Depth-first: a RecyclerView whose text contains the target is returned before its
        // children are searched, the first match in child order wins, and null comes back when
        // nothing matches.
        if (view instanceof RecyclerView && Phone.text(view).contains(text)) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = listShowing(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void headlineListOpensAHeadlineWithItsImagesAndShare() throws Exception {
        NewsListActivity1 list = Phone.open(NewsListActivity1.class);
        Phone.waitForText(list, "暑期出游，别忘了意外险");
        assertTrue(Phone.text(list).contains("头条资讯\n2018年健康险新规解读\n2018-07-01\n阅读 1024"));
        // A claims-guide title must be absent, so this list holds headlines only.
        assertTrue(!Phone.text(list).contains("理赔材料准备清单"));

        Phone.tapRow(list.findViewById(R.id.xrv_news), 0);
        NewsDetailActivity detail = Phone.next(list);
        Phone.waitForText(detail, "2018年07月01日");
        assertTrue(Phone.text(detail).contains("2018年健康险新规解读") && Phone.text(detail).contains("1024"));
        WebView page = detail.findViewById(R.id.wv_policy);
        // The article body loads from a share URL ending in news id 301.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/share/top_detail_v1?news_mid=301"));

        detail.findViewById(R.id.ftv_top_right).performClick();
        // The share button starts a chooser; the wrapped send intent sits in its EXTRA_INTENT
        // extra.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("2018年健康险新规解读", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/share/top_detail_v1?news_mid=301"));

        // the page's script calls window.imagelistener.openImage(src) for the tapped image
        Object js = shadowOf(page).getJavascriptInterface("imagelistener");
        // Looked up by reflection on the object's runtime class; setAccessible lets the call go
        // through even when that class is not public.
        Method openImage = js.getClass().getMethod("openImage", String.class);
        openImage.setAccessible(true);
        openImage.invoke(js, "https://img.news-portal.example/news/301-2.jpg");
        PhotoBrowserActivity photos = Phone.next(detail);
        // All the article's images arrive in page order, and with the second one tapped the
        // browser shows 2/2.
        assertArrayEquals(new String[]{"https://img.news-portal.example/news/301-1.jpg",
                "https://img.news-portal.example/news/301-2.jpg"}, photos.getIntent().getStringArrayExtra("imageUrls"));
        assertTrue(Phone.text(photos).contains("2/2"));
    }

    @Test
    public void academyCategoryWithSubcategoriesOpensTabbedLists() throws Exception {
        MyLearnActivity learn = Phone.open(MyLearnActivity.class);
        Phone.waitForText(learn, "行业动态");
        assertTrue(Phone.text(learn).contains("我的学院\n保险知识\n理赔指南\n行业动态"));

        GridView grid = learn.findViewById(R.id.gv_learn);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The start does not follow the click at once, so the test waits until one is queued
        // before following it.
        Phone.waitFor(() -> shadowOf(learn).peekNextStartedActivity() != null);
        NewsListActivity tabs = Phone.next(learn);
        Phone.waitForText(tabs, "重疾险如何选择保额");
        assertTrue(Phone.text(tabs).contains("保险知识\n重疾险\n意外险\n少儿险"));

        TabLayout tabLayout = tabs.findViewById(R.id.tabs_attention);
        tabLayout.getTabAt(1).select();
        Phone.waitForText(tabs, "暑期出游，别忘了意外险");
        // Each tab has its own list, so the second tab's list is found by its row text, not by id.
        RecyclerView second = listShowing(tabs.getWindow().getDecorView(), "暑期出游，别忘了意外险");
        Phone.tapRow(second, 0);
        Intent open = shadowOf(tabs).getNextStartedActivity();
        // The intent carries the article id and the tab's name as title.
        assertEquals("303", open.getStringExtra("id"));
        assertEquals("意外险", open.getStringExtra("title"));
        NewsDetailActivity detail = Phone.open(NewsDetailActivity.class, open);
        Phone.waitForText(detail, "2018年06月18日");
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.wv_policy)).getLastLoadedUrl()
                .endsWith("/share/news_detailv1?news_mid=303"));
    }

    @Test
    public void academyCategoryWithoutSubcategoriesOpensItsList() throws Exception {
        MyLearnActivity learn = Phone.open(MyLearnActivity.class);
        Phone.waitForText(learn, "理赔指南");
        GridView grid = learn.findViewById(R.id.gv_learn);
        // Category 1 has no subcategories, so it opens NewsListActivity2 with a single list.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Phone.waitFor(() -> shadowOf(learn).peekNextStartedActivity() != null);
        NewsListActivity2 list = Phone.next(learn);
        Phone.waitForText(list, "理赔材料准备清单");
        assertTrue(Phone.text(list).contains("理赔指南\n理赔材料准备清单\n2018-06-10\n阅读 512"));
    }

    @Test
    public void photoAndPlainPagesOpenWithTheirTitles() throws Exception {
        PhotoActivity photo = Phone.open(PhotoActivity.class, new Intent().putExtra("path", "https://img.news-portal.example/news/301-1.jpg"));
        assertTrue(Phone.text(photo).contains("查看"));
        // The title extra picks the heading: news gives 新闻详情 and product gives 产品详情.
        assertTrue(Phone.text(Phone.open(BannerDetailActivity.class, new Intent().putExtra("title", "news"))).contains("新闻详情"));
        assertTrue(Phone.text(Phone.open(BannerDetailActivity.class, new Intent().putExtra("title", "product"))).contains("产品详情"));
        assertTrue(Phone.text(Phone.open(ExplainActivity.class)).contains("详情说明"));
    }
}
