/*
 * Demo screen that runs the shared library features. On creation it fills the shopping-car
 * singleton with generated test goods. Its buttons open the photo picker, cropper, gallery, cart,
 * order management and image sharing. View fields and click handlers are wired through
 * ButterKnife, which the BaseActivity `onCreate` binds after `initLayout`. Picked and captured
 * photo paths are kept in `albumMedia` and passed back as the default selection on the next pick.
 */
package com.galdenia.newsale;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galdenia.library.activityutil.PhotoAlbum;
import com.galdenia.library.activityutil.listener.OnPhotoAlbumFinishedListener;
import com.galdenia.library.activityutil.listener.OnPhotoCropFinishedListener;
import com.galdenia.library.imageload.ImageLoader;
import com.galdenia.library.share.ShareSdk;
import com.galdenia.newsale.common.PhotoAlbumImageEngine;
import com.galdenia.newsale.views.order.management.OrderManagementActivity;
import com.galdenia.newsale.views.store.shopcar.ShopCar;
import com.galdenia.newsale.views.store.shopcar.commodity.Commodity;
import com.galdenia.newsale.views.store.shopcar.commodity.Warehouse;
import com.galdenia.newsale.views.store.shopcar.commodity.WarehouseCommodity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base `onCreate` inflates the layout and binds views before the test goods are added.
        super.onCreate(savedInstanceState);

        ShopCar shopCar = ShopCar.getInstance();
        // Makes ten `addCommodity` calls on each `onCreate`, and the singleton outlives the
        // activity.
        for (int i = 0; i < 10; ++i) {
            shopCar.addCommodity(WarehouseCommodity.create(
                    new Warehouse() {
                        Random rand = new Random();
                        // Each warehouse draws its code from 0 to 19, so different iterations can
                        // share a code.
                        String houseCode = String.valueOf(rand.nextInt(20));

                        @Override
                        public String getWarehouseCode() {
                            return houseCode;
                        }

                        @Override
                        public String getWarehouseName() {
                            return String.format("测试保税仓(%s)", houseCode);
                        }
                    },
                    new Commodity() {
                        Random rand = new Random();
                        String commodityCode = String.valueOf(rand.nextInt(20));
                        @Override
                        public String getCommodityId() {
                            return commodityCode;
                        }

                        @Override
                        public String getCommodityName() {
                            return String.format("测试商品(%s)", commodityCode);
                        }

                        @Override
                        public float getCommodityPrice() {
                            // The price is derived from the code: code "5" gives 5 × 1.8 = 9.0.
                            return Integer.valueOf(commodityCode) * 1.8f;
                        }

                        @Override
                        public String getCommodityImage() {
                            return "https://img.alicdn.com/imgextra/i1/3002065131/TB1H8AaFb9YBuNjy0FgXXcxcXXa_!!0-item_pic.jpg_430x430q90.jpg";
                        }

                        @Override
                        public float getFreight() {
                            return 0f;
                        }

                        @Override
                        public float getTax() {
                            return 0f;
                        }
                    }));
        }
    }

    @BindView(R.id.iv_content)
    ImageView contentIv;
    @BindView(R.id.btn_choose)
    Button btnChoose;
    @BindView(R.id.btn_cut)
    Button btnCut;
    @BindView(R.id.background)
    RelativeLayout background;
    @BindView(R.id.btn_show)
    Button btnShow;
    @BindView(R.id.btn_shopCar)
    Button btnShopCar;

    @Override
    public void initLayout() {
        setContentView(R.layout.activity_main);
    }

    @OnClick(R.id.btn_shopCar)
    public void btnShopCar() {
        ShopCar.getInstance().startShopCatActivity(this);
    }

    /**
     * Null until the picker or camera reports a result; it is the default selection for the next
     * pick.
     */
    List<String> albumMedia;

    @OnClick(R.id.btn_choose)
    public void btnChoose() {
        PhotoAlbum.from(this)
                .CameraAndChoose()
                .permission(true)
                .authority("com.galdenia.newsale.fileprovider.camera")
                .imageEngine(new PhotoAlbumImageEngine())
                .thumbnailScale(0.8f)
                .spanCount(3)
                .maxSelectable(9)
                .onFinishedListener(new OnPhotoAlbumFinishedListener() {
                    @Override
                    public void onFinished(List<Uri> uriList, List<String> pathList) {
                        // A finished pick replaces the whole list with the returned paths, rather
                        // than merging them with earlier ones.
                        if (MainActivity.this.albumMedia == null) {
                            MainActivity.this.albumMedia = new ArrayList<>();
                        }
                        MainActivity.this.albumMedia.clear();
                        MainActivity.this.albumMedia.addAll(pathList);
                        Log.d(TAG, "onFinished: " + String.format("ImagePaths:%s", pathList.toString()));
                    }

                    @Override
                    public void onCameraCallback(Uri uri, String pathFromCamera) {
                        // A camera shot is shown at 0.9 scale and appended, so it stays selected
                        // next time.
                        ImageLoader.getInstance().displayImageThumbnail(MainActivity.this, pathFromCamera, 0.9f, contentIv);
                        if (MainActivity.this.albumMedia == null) {
                            MainActivity.this.albumMedia = new ArrayList<>();
                        }
                        MainActivity.this.albumMedia.add(pathFromCamera);
                    }
                })
                .defaultSelectMediaPath(albumMedia).start(background);
    }

    @OnClick(R.id.btn_cut)
    public void btnCrop() {
        PhotoAlbum.from(this)
                .Crop()
                .permission(true)
                .authority("com.galdenia.newsale.fileprovider.camera")
                .imageEngine(new PhotoAlbumImageEngine())
                .aspectRatioX(1)
                .aspectRatioY(1)
                .maxResultHeight(500)
                .maxResultWidth(500)
                .onPhotoCropFinishedListener(new OnPhotoCropFinishedListener() {
                    @Override
                    public void onCropCallback(Uri endUri, final String pathFromCropResult) {
                        ImageLoader.getInstance().displayImageThumbnail(MainActivity.this, pathFromCropResult, 0.9f, contentIv);
                    }
                }).start(background);
    }

    @OnClick(R.id.btn_show)
    public void show() {
        String[] strings = {
                "http://pic2.sc.chinaz.com/Files/pic/pic9/201807/zzpic12861_s.jpg",
                "http://pic.sc.chinaz.com/Files/pic/pic9/201807/zzpic12846_s.jpg",
                "http://img.example/test/goods/20180803/f43647d858894d7c9a8436eb498a9cfe.jpg"
        };
        // Opens the gallery on the first of the three paths.
        PhotoAlbum.from(this)
                .photoGallery()
                .photoPaths(Arrays.asList(strings))
                .start(0);
    }

    @OnClick(R.id.btn_order_management)
    public void toOrderManagement() {
        ActivityCompat.startActivity(this, new Intent(this, OrderManagementActivity.class), null);
    }

    @OnClick(R.id.btn_share)
    public void toShare() {
        List<String> images = new ArrayList<>();
        images.add("http://pic2.sc.chinaz.com/Files/pic/pic9/201807/zzpic12861_s.jpg");
        images.add("http://pic.sc.chinaz.com/Files/pic/pic9/201807/zzpic12846_s.jpg");
        images.add("http://img.example/test/goods/20180803/f43647d858894d7c9a8436eb498a9cfe.jpg");
        ShareSdk.from(this)
                .shareImageMessage()
                .message("测试内容，测试内容，测试内容")
                .images(images.toArray(new String[0]))
                .showStartLoad(background);
    }
}
