/*
 * Declares the MVP roles for the office screen's lists, material tree and app update check. For
 * each request, the Model returns an rx Observable for a parameter map, the abstract Presenter
 * declares a method of the same name, and a View callback receives a result of the same bean type.
 * The three office lists and the image and photo-text lists use BaseBean, the update check uses
 * BaseDataBean, and the material tree uses its own TreeAppMaterialListBean.
 */
package com.lanrilia.voice2text2.ui.main.contract;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;
import com.lanrilia.voice2text2.bean.BaseBean;
import com.lanrilia.voice2text2.bean.BaseDataBean;
import com.lanrilia.voice2text2.bean.TreeAppMaterialListBean;

import java.util.Map;

import rx.Observable;

public interface OfficeContract {
    interface View extends BaseView {
        /**
         * 返回 Office(业务)列表
         */
        void returnOfficeList(BaseBean baseBean);

        void returnOfficeCenterList(BaseBean baseBean);

        void returnOfficeBottomList(BaseBean baseBean);

        void returnAppUpdateInfo(BaseDataBean baseBean);

        /**
         * Receives the tree result. The matching Model and Presenter method is named
         * treeAppMaterialList, without the get prefix the other requests use.
         */
        void returnTreeAppMaterialList(TreeAppMaterialListBean treeAppMaterialListBeans);

        void returnImageList(BaseBean baseBean);

        void returnPhotoTextList(BaseBean baseBean);
    }

    interface Model extends BaseModel {
        Observable<BaseBean> getOfficeList(Map<String, Object> map);

        Observable<BaseBean> getOfficeCenterList(Map<String, Object> map);

        Observable<BaseBean> getOfficeBottomList(Map<String, Object> map);

        Observable<BaseDataBean> getAppUpdateInfo(Map<String, Object> map);

        /**
         * The only request here whose Observable carries a dedicated bean type instead of BaseBean
         * or BaseDataBean.
         */
        Observable<TreeAppMaterialListBean> treeAppMaterialList(Map<String, Object> map);

        Observable<BaseBean> getImageList(Map<String, Object> map);

        Observable<BaseBean> getPhotoTextList(Map<String, Object> map);
    }

    abstract static class Presenter extends BasePresenter<View, Model> {
        public abstract void getOfficeList(Map<String, Object> map);

        public abstract void getOfficeCenterList(Map<String, Object> map);

        public abstract void getOfficeBottomList(Map<String, Object> map);

        public abstract void getAppUpdateInfo(Map<String, Object> map);

        public abstract void treeAppMaterialList(Map<String, Object> map);

        public abstract void getImageList(Map<String, Object> map);

        public abstract void getPhotoTextList(Map<String, Object> map);
    }
}
