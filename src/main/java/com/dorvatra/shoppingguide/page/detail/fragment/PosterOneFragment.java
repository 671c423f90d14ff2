/*
 * Renders a single-image share poster for a goods item: a square picture, a price and coupon
 * block, a channel tag, the title, a validity date and an optional QR code. newInstance packs the
 * goods bean, the picture URLs and a QR flag into the argument Bundle. initView reads these back
 * after the views are bound, sizes and loads the picture, and fills the text through
 * fillGoodsInfo. The public QR methods let a caller update the QR area once the view exists.
 */
package com.dorvatra.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.page.detail.bean.GoodsShareBean;
import com.dorvatra.shoppingguide.util.common.DeviceUtil;
import com.dorvatra.shoppingguide.util.picload.QrCodeUtil;
import com.dorvatra.shoppingguide.util.time.TimeUtil;
import com.dtk.lib_base.BundleKeys;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.screen.ScreenUtil;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.DraweeLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 单图海报
 */
public class PosterOneFragment extends BaseMvpFragment {

    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;

    /**
     * Null until initView reads it from the arguments. It stays null if no bean was passed.
     */
    private GoodsShareBean goodsShare ; //分享需要商品信息
    /**
     * initView replaces this list with the Bundle's list, which may be null.
     */
    ArrayList<String> pics = new ArrayList<>() ;

    /**
     * The keys "pics" and "show" written here must match the keys read back in initView. The bean
     * goes in as Serializable under BundleKeys.KEY_BEAN.
     */
    public static PosterOneFragment newInstance(
            GoodsShareBean goodsShareBean, ArrayList<String> pics,boolean showQr){
        Bundle args = new Bundle() ;
        PosterOneFragment fragment = new PosterOneFragment() ;
        args.putSerializable(BundleKeys.KEY_BEAN, goodsShareBean);
        args.putStringArrayList("pics",pics);
        args.putBoolean("show",showQr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make1;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected void initView(View view) {
        /***********************
         * 1、调整大小
         ***********************/
        ViewGroup.LayoutParams paramsPic1 = posterPic1.getLayoutParams();
        // 260dp is converted to pixels, and the height is set to the same value, so the picture is
        // square.
        paramsPic1.width = DeviceUtil.dp2px(260.0);
        paramsPic1.height = paramsPic1.width;
        posterPic1.setLayoutParams(paramsPic1);

        //获取Fragment传递的数据
        Bundle args = getArguments() ;
        // With no arguments, nothing is loaded or filled, and the views keep their layout
        // defaults.
        if (null != args){
            goodsShare = (GoodsShareBean) args.getSerializable(BundleKeys.KEY_BEAN) ;
            pics = args.getStringArrayList("pics") ;

            // Only the first URL is shown, with corner values 5, 5, 0, 0. A null or empty list
            // leaves the picture unloaded.
            if (null != pics && pics.size() > 0){
                DraweeLoader.loadWithCorners(pics.get(0), posterPic1,
                        5.0F ,5.0F ,0.0F ,0.0F) ;
            }

            // If the key is missing, the tip and QR code are hidden. This runs before
            // fillGoodsInfo.
            setShareVisible(args.getBoolean("show", false));
            //填充商品信息
            fillGoodsInfo(goodsShare);

        }
    }

    /**
     * 判断是否有优惠券，填充商品信息信息
     * @param goodsShareBean 优惠信息
     */
    private void fillGoodsInfo(GoodsShareBean goodsShareBean) {

        // A null bean leaves every text and image view as the layout set it.
        if (null != goodsShareBean){

            //1、有优惠券时显示原价和优惠券信息，否则隐藏优惠券信息
            if (NumberUtil.parseDouble(goodsShareBean
                    .getQuan_price()) > 0) {
                // The coupon branch runs only when the coupon price parses to more than zero. For
                // example, "5" takes this branch and "0" takes the else branch.
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View
                        .VISIBLE);
                String priceOrigin = "¥" + NumberUtil.formatPrice(goodsShareBean
                        .getOriginal_price());
                tvPriceOrigin.setText(priceOrigin);
                // setFlags replaces all paint flags, so strike-through and anti-alias are the only
                // flags left on the original price.
                tvPriceOrigin.getPaint().setFlags(Paint
                        .STRIKE_THRU_TEXT_FLAG
                        | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsShareBean.getPrice
                        ());
                // The prefix is the bean's price text followed by ¥.
                tvPricePre.setText(String.format(Locale
                        .CHINESE, "%s¥", goodsShareBean
                        .getGoods_price_text()));
                tvCoupon.setText(String.format(Locale
                        .CHINESE, "%s元券", NumberUtil.formatPrice
                        (goodsShareBean.getQuan_price())));
            } else {
                // INVISIBLE keeps the coupon block's space in the layout. tvPriceOrigin is not
                // changed in this branch.
                layoutCoupon.setVisibility(View.INVISIBLE);
                // Without a coupon, the prefix comes from getGoods_price_type instead of
                // getGoods_price_text.
                tvPricePre.setText(goodsShareBean
                        .getGoods_price_type() + "¥");
                tvPrice.setText(goodsShareBean.getPrice
                        ());
            }
            //2、设置标志
            if (goodsShareBean.getIs_tmall() == 1) {
                // Only an is_tmall value of exactly 1 selects the first tag. Every other value
                // selects the second.
                imgGoodsChannel.setImageResource(R.drawable
                        .view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R
                        .drawable.view_ic_taobao_tag_long);
            }

            //5、填充商品标题
            String goodsTitle = goodsShareBean.getTitle();
            // A null or empty title leaves the name view unchanged.
            if (!TextUtils.isEmpty(goodsTitle)) {

                // The span indents only the first line, by 23dp, and gives later lines no margin.
                // This makes room for the channel tag that sits at the start of the title.
                SpannableString ss = new SpannableString(goodsTitle);
                // 首行缩进，给渠道标志留出位置
                LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard(ScreenUtil.dp2px
                        (tvGoodsName.getContext(), 23), 0);
                ss.setSpan(leadingMarginSpan, 0, ss.length(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(ss);
            }

            //8、设置有效日期（商品结束时间）
            long endTime = (long) goodsShare.getGoods_end_time
                    () * 1000;
            // The value is cast to long before multiplying by 1000, so the product cannot overflow
            // int. For example, 1,700,000,000 seconds becomes 1,700,000,000,000 ms. This line
            // reads the goodsShare field, which is the same object as the parameter when called
            // from initView.
            String dueTime = TimeUtil.getMonth(endTime) + "月" +
                    TimeUtil.getDay(endTime) + "日前有效";
            tvLimitDate.setText(dueTime);

        }

    }

    public void setShareVisible(boolean show ){
        // The tip text and the QR image always share one visibility.
        tv_tip1.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }


    public void showQrCode(String url , boolean show ){
        // An empty or null URL makes the QR view visible whatever show is, and leaves its image as
        // it was.
        if (TextUtils.isEmpty(url)){
            imgQrShare.setVisibility(View.VISIBLE);
        }
        else {
            imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            // The QR bitmap is built on the calling thread before it is set.
            Bitmap qrImage = QrCodeUtil.createQrCode(url);
            imgQrShare.setImageBitmap(qrImage);
        }

    }

    public void showQrError(){
        // This swaps in the error drawable but does not change the view's visibility.
        imgQrShare.
                setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    public AppCompatImageView getImgQrShare() {
        // Returns the bound view. After unbind this is null.
        return imgQrShare;
    }
}
