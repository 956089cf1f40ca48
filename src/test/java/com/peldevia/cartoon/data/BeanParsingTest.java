package com.peldevia.cartoon.data;

import android.app.Application;
import android.databinding.Observable;
import android.os.Bundle;
import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The backend's JSON, read the way Retrofit's Gson converter reads it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BeanParsingTest {

    private final Gson mGson = new Gson();

    @Test
    public void chapterListKeepsBuyedAndTyjPerChapter() {
        CartoonChapterListData data = mGson.fromJson("{\"error\":0,\"msg\":\"\",\"title\":\"书名\",\"ie_end\":true,\"data\":["
                + "{\"id\":11,\"title\":\"第1话\",\"datetime\":\"2019-01-01\",\"cover\":\"c1\",\"price\":0,\"buyed\":false,\"tyj\":false},"
                + "{\"id\":\"12\",\"title\":\"第2话\",\"price\":\"30\",\"buyed\":true,\"tyj\":false},"
                + "{\"id\":13,\"title\":\"第3话\",\"price\":30,\"buyed\":false,\"tyj\":true}]}", CartoonChapterListData.class);
        assertEquals(0, data.getError());
        assertEquals("书名", data.getTitle());
        assertTrue(data.getIe_end());
        List<CartoonChapterListData.Bean> chapters = data.getData();
        assertEquals(3, chapters.size());
        assertEquals(0, chapters.get(0).getPrice());
        assertEquals(12, chapters.get(1).getId());
        assertEquals(30, chapters.get(1).getPrice());
        assertTrue(chapters.get(1).isBuyed());
        assertFalse(chapters.get(2).isBuyed());
        assertTrue(chapters.get(2).isTyj());
    }

    @Test
    public void loginDataKeepsVipDateAndProfile() {
        LoginData data = mGson.fromJson("{\"error\":0,\"uid\":\"7\",\"token\":\"tk\",\"acc\":\"u123456\",\"gold\":\"120.5\",\"tyj\":\"2\","
                + "\"vip_date\":\"2030-05-06 07:08:09\",\"qd\":true,\"is_auto\":true,\"acc_modified\":false,\"bind_mobile\":true}", LoginData.class);
        assertEquals("7", data.getUid());
        assertEquals("tk", data.getToken());
        assertEquals("120.5", data.getGold());
        assertEquals("2", data.getTyj());
        assertEquals("2030-05-06 07:08", data.getVip_date().substring(0, 16));
        assertTrue(data.isQd());
        assertTrue(data.isIs_auto());
        assertFalse(data.isAcc_modified());
        assertTrue(data.isBind_mobile());
        assertEquals("", mGson.fromJson("{\"vip_date\":\"\"}", LoginData.class).getVip_date());
    }

    @Test
    public void chapterToReadSurvivesTheBundleToTheRechargePage() {
        CartoonDetailData data = mGson.fromJson("{\"error\":0,\"id\":\"12\",\"bid\":\"3\",\"title\":\"第2话\",\"data\":[],\"need_buy\":true,"
                + "\"price\":\"30\",\"use_gold\":0,\"use_tyj\":false,\"left_tyj\":1,\"is_collection\":true,\"my_score\":-1,\"vip_free\":true}", CartoonDetailData.class);
        data.setLeftMoney("5");
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle read = Bundle.CREATOR.createFromParcel(parcel);
        read.setClassLoader(CartoonDetailData.class.getClassLoader());
        CartoonDetailData copy = read.getParcelable("data");
        parcel.recycle();
        assertEquals(12, Integer.parseInt(copy.getId()));
        assertEquals("3", copy.getBid());
        assertTrue(copy.isNeed_buy());
        assertEquals(30f, Float.parseFloat(copy.getPrice()), 0f);
        assertEquals(1, copy.getLeft_tyj());
        assertTrue(copy.isIs_collection());
        assertEquals(-1, copy.getMy_score());
        assertTrue(copy.isVip_free());
        assertEquals("5", copy.getLeftMoney());
    }

    @Test
    public void coverInfoStartsAscendingAndTellsTheBindingWhatChanged() {
        CartoonInfoData data = mGson.fromJson("{\"id\":3,\"title\":\"书名\",\"tag\":\"热血,冒险\",\"score\":\"8.6\",\"is_end\":false,"
                + "\"chapter_count\":20,\"collection\":false,\"vip\":true,\"my_score\":-1,\"first_chapter\":11}", CartoonInfoData.class);
        assertEquals(1, data.getCurrentOrderDesc());
        assertEquals(11, data.getFirst_chapter());
        List<Integer> changed = new ArrayList<>();
        data.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                changed.add(propertyId);
            }
        });
        data.setPosition(0);
        data.setCollection(true);
        data.setCurrentOrderDesc(2);
        assertEquals(36, (int) changed.get(0));
        assertEquals(27, (int) changed.get(1));
        assertEquals(4, (int) changed.get(2));
    }

    @Test
    public void recommendSectionsAreSplitIntoListItems() {
        CartoonRecommandListData data = mGson.fromJson("{\"banner\":[{\"img\":\"b.jpg\",\"url\":\"r\"}],\"recommend\":[{\"id\":\"9\",\"title\":\"热门\","
                + "\"template\":1,\"maxPage\":3,\"change\":true,\"books\":[{\"id\":5,\"title\":\"t\",\"cover\":\"c\",\"author\":\"a\",\"score\":\"9.0\"}]}]}",
                CartoonRecommandListData.class);
        assertEquals("b.jpg", data.getBanner().get(0).getImg());
        CartoonRecommandListData.RecommendBean section = data.getRecommend().get(0);
        assertEquals(1, section.getItemType());
        assertEquals(3, section.getMaxPage());
        assertTrue(section.isChange());
        section.setBeanIndexList(new ArrayList<>());
        CartoonRecommandListData.RecommendBean footer = section.clone();
        footer.setItemType(5);
        assertEquals(1, section.getItemType());
        assertSame(section.getBeanIndexList(), footer.getBeanIndexList());
        CartoonRecommandListData.RecommendBean.BooksBean book = section.getBooks().get(0);
        book.setType(3);
        assertEquals(3, book.getItemType());
    }

    @Test
    public void bookcaseRowsKeepBookChapterAndProgress() {
        BookcaseData data = mGson.fromJson("{\"data\":[{\"id\":4,\"bid\":4,\"cid\":41,\"title\":\"t\",\"ctitle\":\"第1话\",\"last_title\":\"第9话\","
                + "\"update\":true,\"index\":-1,\"total_count\":9,\"buyed_count\":2}]}", BookcaseData.class);
        BookcaseData.Bean bean = data.getData().get(0);
        assertEquals(4, bean.getBid());
        assertEquals(41, bean.getCid());
        assertTrue(bean.isUpdate());
        assertEquals(-1, bean.getIndex());
        assertEquals(9, bean.getTotal_count());
        assertEquals(2, bean.getBuyed_count());
    }
}
