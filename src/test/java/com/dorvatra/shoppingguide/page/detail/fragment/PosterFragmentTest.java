/*
 * Tests the one-picture and three-picture poster fragments by hosting them in a bare
 * FragmentActivity and reading their view fields directly. bean builds a GoodsShareBean from fixed
 * JSON that varies only in the coupon price and the tmall flag. pics builds image URLs on the
 * StandIn server, which is why setUp must run before it. host commits the fragment synchronously
 * so its views are bound when a test reads them. badge reports which drawable resource an
 * ImageView shows.
 */
package com.dorvatra.shoppingguide.page.detail.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.widget.ImageView;

import com.dataoke.shoppingguide.app1150529.R;
import com.dorvatra.shoppingguide.page.detail.bean.GoodsShareBean;
import com.dorvatra.shoppingguide.testing.StandIn;
import com.dtk.lib_base.screen.ScreenUtil;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PosterFragmentTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own host, built before setUp
     * starts StandIn.
     */
    private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    private String base;

    @Before
    public void setUp() throws Exception {
        // Kept so picture and share URLs point at the server started for this test.
        base = StandIn.start().baseUrl();
    }

    private static GoodsShareBean bean(String quan, int tmall) {
        // goods_end_time is in epoch seconds, and onePictureCouponPoster recomputes the expected
        // date from 1700000000.
        return new Gson().fromJson("{\"quan_price\":\"" + quan + "\",\"original_price\":\"99.90\","
                + "\"price\":\"79.9\",\"goods_price_text\":\"券后\",\"goods_price_type\":\"到手价\","
                + "\"is_tmall\":" + tmall + ",\"title\":\"保温杯\",\"goods_end_time\":1700000000}",
                GoodsShareBean.class);
    }

    private ArrayList<String> pics(int n) {
        ArrayList<String> pics = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // The count is part of every name: pics(3) gives img/3_0.png, img/3_1.png and
            // img/3_2.png.
            pics.add(base + "img/" + n + "_" + i + ".png");
        }
        return pics;
    }

    private <F extends Fragment> F host(F fragment) {
        // commitNow runs the transaction at once. Calling host twice adds a second fragment to the
        // same container, which threePicturesLoadOnlyWhenThreeAreGiven relies on.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static int badge(ImageView view) {
        // Robolectric records the resource id a drawable was inflated from, so the badge can be
        // compared with R.drawable constants.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void onePictureCouponPoster() {
        PosterOneFragment f = host(PosterOneFragment.newInstance(bean("20.00", 1), pics(1), true));
        assertEquals(View.VISIBLE, f.layoutCoupon.getVisibility());
        // The original price "99.90" is shown as "¥99.9" and struck through.
        assertEquals("¥99.9", f.tvPriceOrigin.getText().toString());
        assertTrue((f.tvPriceOrigin.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        // The coupon price "20.00" is shown without decimals as "20元券".
        assertEquals("20元券", f.tvCoupon.getText().toString());
        assertEquals("券后¥", f.tvPricePre.getText().toString());
        assertEquals("79.9", f.tvPrice.getText().toString());
        // is_tmall 1 selects the long tmall badge, while 0 selects the taobao one, as
        // posterWithoutCouponHidesTheCouponBlock shows.
        assertEquals(R.drawable.view_ic_tmall_tag_long, badge(f.imgGoodsChannel));
        Spanned title = (Spanned) f.tvGoodsName.getText();
        // The title starts with a leading margin span that leaves room on the first line only.
        LeadingMarginSpan indent = title.getSpans(0, title.length(), LeadingMarginSpan.class)[0];
        assertEquals(ScreenUtil.dp2px(host, 23), indent.getLeadingMargin(true));
        assertEquals(0, indent.getLeadingMargin(false));
        // The expected date uses the system zone, so the month and day match however the zone
        // shifts epoch 1700000000.
        ZonedDateTime end = Instant.ofEpochSecond(1700000000L).atZone(ZoneId.systemDefault());
        assertEquals(end.getMonthValue() + "月" + end.getDayOfMonth() + "日前有效", f.tvLimitDate.getText().toString());
        // The picture loads from the StandIn server asynchronously, so this only waits for it to
        // arrive.
        StandIn.waitFor(() -> f.posterPic1.getDrawable() != null);
    }

    @Test
    public void posterWithoutCouponHidesTheCouponBlock() {
        PosterThreeFragment f = host(PosterThreeFragment.newInstance(bean("0", 0), pics(3), true));
        // A coupon of "0" hides the coupon block with INVISIBLE, keeping its space, and removes
        // the original price with GONE.
        assertEquals(View.INVISIBLE, f.layoutCoupon.getVisibility());
        assertEquals(View.GONE, f.tvPriceOrigin.getVisibility());
        // Without a coupon, the prefix is goods_price_type "到手价" rather than goods_price_text.
        assertEquals("到手价¥", f.tvPricePre.getText().toString());
        assertEquals("79.9", f.tvPrice.getText().toString());
        assertEquals(R.drawable.view_ic_taobao_tag_long, badge(f.imgGoodsChannel));
    }

    @Test
    public void threePicturesLoadOnlyWhenThreeAreGiven() {
        PosterThreeFragment few = host(PosterThreeFragment.newInstance(bean("20", 1), pics(2), true));
        PosterThreeFragment three = host(PosterThreeFragment.newInstance(bean("20", 1), pics(4), true));
        // Waiting on the full set first gives the two-picture poster the same time to load, so its
        // empty pictures are meaningful.
        StandIn.waitFor(() -> three.posterPic1.getDrawable() != null
                && three.posterPic2.getDrawable() != null && three.posterPic3.getDrawable() != null);
        for (ImageView pic : Arrays.asList(few.posterPic1, few.posterPic2, few.posterPic3)) {
            assertNull(pic.getDrawable());
        }
    }

    @Test
    public void qrCode() throws Exception {
        // Built with false as the last argument, the QR image and its tip start out invisible.
        PosterOneFragment f = host(PosterOneFragment.newInstance(bean("20", 1), pics(1), false));
        assertEquals(View.INVISIBLE, f.imgQrShare.getVisibility());
        assertEquals(View.INVISIBLE, f.tv_tip1.getVisibility());

        String url = base + "share?id=42";
        f.showQrCode(url, true);
        assertEquals(View.VISIBLE, f.imgQrShare.getVisibility());
        // The code is read back from the pixels actually shown, not from the URL.
        Bitmap qr = ((BitmapDrawable) f.imgQrShare.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        // A generated code has no perspective: PURE_BARCODE reads it whatever its content.
        assertEquals(url, new QRCodeReader().decode(image,
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());

        f.setShareVisible(false);
        Object shown = f.imgQrShare.getDrawable();
        // Made visible again after being hidden, but with an empty text and false the drawable
        // already shown is kept.
        f.showQrCode("", false);
        assertEquals(View.VISIBLE, f.imgQrShare.getVisibility());
        assertSame(shown, f.imgQrShare.getDrawable());

        // After an error the QR image shows the error drawable.
        f.showQrError();
        assertEquals(R.drawable.view_error_qr, badge(f.imgQrShare));

        // Hiding and showing the share part toggles the tip and the QR image together.
        f.setShareVisible(false);
        assertEquals(View.INVISIBLE, f.tv_tip1.getVisibility());
        assertEquals(View.INVISIBLE, f.imgQrShare.getVisibility());
        f.setShareVisible(true);
        assertEquals(View.VISIBLE, f.tv_tip1.getVisibility());
        assertEquals(View.VISIBLE, f.imgQrShare.getVisibility());
    }
}
