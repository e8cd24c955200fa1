package com.js.cjyh;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.js.cjyh.ui.MainActivity;
import com.js.cjyh.ui.mine.QrActivity;
import com.js.cjyh.ui.news.exposure.ExposureJobsTest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Network pictures come from the file host through the app's client; native graphics, to read their pixels. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PicturesTest extends AppTest {

    /** The Me tab shows the seeded avatar, and 二维码 the QR code of the user's invite link. */
    @Test
    public void meShowsTheAvatarAndTheInviteQrCode() throws Exception {
        loginAs("13800000001");
        MainActivity main = meTab();
        Bitmap served;
        try (InputStream in = new URL(System.getProperty("api.host") + "/head/u1.png").openStream()) {
            served = BitmapFactory.decodeStream(in);
        }
        ImageView head = main.findViewById(R.id.user_image);
        waitFor("the avatar", () -> centre(head) == served.getPixel(served.getWidth() / 2, served.getHeight() / 2));

        main.findViewById(R.id.qr_image).performClick();
        Activity qr = startNext(main, QrActivity.class);
        waitFor("the QR code of the invite link", () -> "https://app.example/invite?code=YM0001".equals(qrText(qr.findViewById(R.id.qr_image))));
    }

    /** A picture uploaded with an exposure report shows in its row of 我的爆料. */
    @Test
    public void uploadedExposurePictureShowsInMyReports() throws Exception {
        loginAs("13800000001");
        png("park.png", 0xFF00897B);
        Activity mine = ExposureJobsTest.postAndOpenMine(launchToMain(), "公园里的新长椅", "park.png");
        View row = row(root(mine), "公园里的新长椅");
        waitFor("the uploaded picture", () -> centre(row.findViewById(R.id.iv)) == 0xFF00897B);
    }

    /** Writes a small PNG of one colour, under the name, into the app's files, where pickers find it. */
    public static File png(String name, int colour) throws IOException {
        Bitmap picture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(colour);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The colour at the centre of the view as drawn. */
    public static int centre(View view) {
        return draw(view).getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The text of the QR code the view shows, or null. */
    static String qrText(View view) {
        Bitmap bitmap = draw(view);
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
