/*
 * Daily-recommendation response split into top banners and recommendation sections, plus the
 * nested row types consumed by the recommendation adapter. RecommendBean, BooksBean and the inner
 * BannerBean implement MultiItemEntity, so getItemType chooses each row's layout. Sections default
 * to title rows, books report whatever type was set on them, and section banners always report
 * TYPE_BANNER. Client-only state such as paging, image URL wrappers and left/right flags sits
 * beside the parsed fields and is filled in through setters.
 */
package com.peldevia.cartoon.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.peldevia.cartoon.adapter.CartoonRecommandListAdapter;
import com.peldevia.cartoon.base.BaseHttpData;
import com.peldevia.cartoon.util.glide.MyGlideUrlData;

import java.util.List;

/**
 * 每日推荐：轮播图和推荐栏目
 */
public class CartoonRecommandListData extends BaseHttpData {

    private List<BannerBean> banner;
    private List<RecommendBean> recommend;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    /**
     * 顶部轮播图
     */
    public static class BannerBean {
        private String img;
        private String url;
        /**
         * Client-set through the constructor or the setter; null on an instance created with no
         * arguments until the setter runs.
         */
        private MyGlideUrlData mMyGlideUrlData;

        /**
         * Declared explicitly because adding the one-argument constructor removes the implicit
         * no-arg one; any code that builds a BannerBean with no arguments depends on it.
         */
        public BannerBean() {
        }

        public BannerBean(MyGlideUrlData myGlideUrlData) {
            mMyGlideUrlData = myGlideUrlData;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public MyGlideUrlData getMyGlideUrlData() {
            return mMyGlideUrlData;
        }

        public void setMyGlideUrlData(MyGlideUrlData myGlideUrlData) {
            mMyGlideUrlData = myGlideUrlData;
        }
    }

    /**
     * 推荐栏目：template 1 为三列，2 为两列，3 为 VIP 横向滑动
     */
    public static class RecommendBean implements MultiItemEntity, Cloneable {
        private String id;
        private String title;
        private int template;
        private List<BooksBean> books;
        private String banner_img;
        private String banner_url;
        /**
         * maxPage and change come from the response. currentPage and beanIndexList are client
         * state changed only through their setters.
         */
        private int maxPage;
        private boolean change;
        /**
         * Defaults to the adapter's title type. setItemType changes it for this instance only, so,
         * combined with clone, a copy of one section can be shown as a different row type.
         */
        private int itemType = CartoonRecommandListAdapter.TYPE_TITLE;
        private int currentPage;
        private List<Integer> beanIndexList;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getTemplate() {
            return template;
        }

        public List<BooksBean> getBooks() {
            return books;
        }

        public String getBanner_img() {
            return banner_img;
        }

        public String getBanner_url() {
            return banner_url;
        }

        public int getMaxPage() {
            return maxPage;
        }

        public boolean isChange() {
            return change;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public List<Integer> getBeanIndexList() {
            return beanIndexList;
        }

        public void setBeanIndexList(List<Integer> beanIndexList) {
            this.beanIndexList = beanIndexList;
        }

        /**
         * The copy shares books and beanIndexList with this bean; null if the copy cannot be made.
         */
        @Override
        public RecommendBean clone() {
            try {
                // Object.clone copies each field, so itemType, currentPage and the other
                // primitives on the copy can be changed without affecting this bean.
                return (RecommendBean) super.clone();
            } catch (CloneNotSupportedException e) {
                // Unreachable while the class implements Cloneable; the catch exists only because
                // super.clone declares the checked exception.
                e.printStackTrace();
                return null;
            }
        }

        public static class BooksBean implements MultiItemEntity {
            private int id;
            private String title;
            private String cover;
            private String author;
            private String score;
            /**
             * Has no getter of its own. getItemType returns it, so setType chooses this book's
             * adapter layout, and it stays 0 until set.
             */
            private int type;
            /**
             * left and right are client-set flags with setters; they are false until set.
             */
            private boolean left;
            private boolean right;
            /**
             * Not read from the response fields above; stays null until setMyGlideUrlData is
             * called.
             */
            private MyGlideUrlData mMyGlideUrlData;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCover() {
                return cover;
            }

            public String getAuthor() {
                return author;
            }

            public String getScore() {
                return score;
            }

            public void setType(int type) {
                this.type = type;
            }

            public boolean isLeft() {
                return left;
            }

            public void setLeft(boolean left) {
                this.left = left;
            }

            public boolean isRight() {
                return right;
            }

            public void setRight(boolean right) {
                this.right = right;
            }

            public MyGlideUrlData getMyGlideUrlData() {
                return mMyGlideUrlData;
            }

            public void setMyGlideUrlData(MyGlideUrlData myGlideUrlData) {
                mMyGlideUrlData = myGlideUrlData;
            }

            @Override
            public int getItemType() {
                return type;
            }
        }

        /**
         * 栏目下方的横幅
         */
        public static class BannerBean implements MultiItemEntity {
            /**
             * Has no no-arg constructor, so instances come only from the two-argument constructor.
             * Inside RecommendBean the simple name BannerBean means this class, not the outer
             * top-banner class.
             */
            private String url;
            private MyGlideUrlData mMyGlideUrlData;

            public BannerBean(String url, MyGlideUrlData myGlideUrlData) {
                this.url = url;
                mMyGlideUrlData = myGlideUrlData;
            }

            public String getUrl() {
                return url;
            }

            public MyGlideUrlData getMyGlideUrlData() {
                return mMyGlideUrlData;
            }

            @Override
            public int getItemType() {
                // A fixed value that ignores any state, so every instance uses the adapter's
                // banner layout.
                return CartoonRecommandListAdapter.TYPE_BANNER;
            }
        }
    }
}
