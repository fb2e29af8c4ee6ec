/*
 * Makes scaled-down copies of image files. getSmallImageFile decodes the file, resizes it with
 * reduce, and writes a JPEG to a name built by getRandomFileName. reduce returns an image that is
 * already smaller than the target in both dimensions unchanged, and it can keep the aspect ratio.
 */
package com.ixvenor.library.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class ImageUtils {
    /**
     * 生成缩略图
     * @param width  缩略图宽
     * @param height 缩略图高
     * @param isAdjust  是否等比缩放
     */
    public static File getSmallImageFile(Context cxt, String filePath, int width, int height, boolean isAdjust) {
        // The result is written as JPEG at quality 60 under a random name in the cache dir. If
        // writing fails, the partial file is deleted and null is returned.
        Bitmap newBitmap = reduce(BitmapFactory.decodeFile(filePath), width, height, isAdjust);
        OutputStream outputStream = null;

        File file = new File(getRandomFileName((cxt.getCacheDir().getPath())));
        boolean written = false;

        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            // written becomes true only if compress reports success and flush does not throw. A
            // later failure in close sets it back to false.
            boolean compressed = newBitmap.compress(Bitmap.CompressFormat.JPEG, 60, outputStream);
            outputStream.flush();
            written = compressed;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    written = false;
                    e.printStackTrace();
                }
            }
        }

        if (!written) {
            file.delete();
            return null;
        }
        return file;
    }

    public static String getRandomFileName(String path) {

        // The name is a 10-character month-to-second timestamp followed by the leading characters
        // of the random int, cut to 15 characters in all. A negative random number adds a leading
        // minus sign.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
        Date date = new Date();

        String str = simpleDateFormat.format(date);

        Random random = new Random();
        int rannum = (int) (random.nextInt());

        String name = (str + rannum).substring(0, 15);

        return path + "/" + name + ".jpeg";
    }

    public static Bitmap reduce(Bitmap bitmap, int width, int height, boolean isAdjust) {
        // 如果不需要修改尺寸, 直接返回
        if (bitmap.getWidth() < width && bitmap.getHeight() < height) {
            return bitmap;
        }
        // 宽高都为0时按原尺寸
        if (width == 0 && height == 0) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        }

        // 计算压缩的比率
        float scaleX = (new BigDecimal(width)).divide(new BigDecimal(bitmap.getWidth()), 4, BigDecimal.ROUND_DOWN).floatValue();
        float scaleY = (new BigDecimal(height)).divide(new BigDecimal(bitmap.getHeight()), 4, BigDecimal.ROUND_DOWN).floatValue();

        //等比缩放取较小的比率
        if (isAdjust) {
            // Using the smaller scale for both axes fits the image inside the target box. In the
            // example both scales become 0.4, giving 400x200 instead of a stretched 400x400.
            if (scaleX < scaleY) {
                scaleY = scaleX;
            } else {
                scaleX = scaleY;
            }
        }
        //创建操作图片的用的矩阵对象
        Matrix matrix = new Matrix();
        // 缩放图片
        matrix.postScale(scaleX, scaleY);
        // 返回缩放后的位图
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

}
