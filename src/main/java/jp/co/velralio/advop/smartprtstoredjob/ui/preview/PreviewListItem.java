/*
 * Holds one preview page's encoded image bytes and the bitmaps decoded from them.
 * createBitmapOriginal decodes originalData, shrinking it when asked or when a side exceeds 2048,
 * then applies angle. getBitmapThumb calls it with shrinking forced on first use, fits the result
 * into a 290x200 or 200x290 box and caches it. rotateBitmap turns whatever full image is current,
 * so it needs a prior decode. Failed decodes raise the error flag, and allClear recycles both
 * bitmaps so the item can be reused.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.preview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import jp.co.velralio.advop.printapp.mlp.utils.Log;

/**
 * MFPプレビュー画面用情報を保持するクラス.
 *
 */
public class PreviewListItem {

    /** ログ . */
    private static final String LOG_TAG = "PLI";
    /*
     * Thumbnail
     */
    private int no = 0;
    /**
     * Encoded image bytes; while null, both bitmap getters return null.
     */
    private byte[] originalData = null;
    /**
     * Degrees applied after every decode in createBitmapOriginal; zero skips the rotation step.
     */
    private int angle = 0;
    /**
     * Cached thumbnail; it is the same object as imageBitmap when resizeBitmap returned its input
     * unscaled.
     */
    private volatile Bitmap bitmapThumb = null;
    private volatile Bitmap imageBitmap = null;
    /**
     * These three flags are only stored and returned by this class, and allClear leaves them
     * unchanged.
     */
    private boolean inProgress = true;
    private boolean firstTime = true;
    private boolean firstTimeBitmap = true;
    /**
     * Set when a decode or rotation yields no bitmap; only setError and allClear reset it.
     */
    private boolean error = false;

    // サイズ変更を行う倍率がこの値よりも大きい倍率の場合、サイズ変更を行わない(サイズ 80% を超える場合サイズを変えない)
    private static final float THUMB_RESIZE_RANGE_F = 0.8f;

    public void allClear() {
        no = 0;
        angle = 0;
        originalData = null;
        error = false;

        // The thumbnail is recycled first; if it was shared with imageBitmap, the isRecycled check
        // below then skips a second recycle.
        if (bitmapThumb != null) {
            bitmapThumb.recycle();
            bitmapThumb = null;
        }

        if (imageBitmap != null && !imageBitmap.isRecycled()) {
            imageBitmap.recycle();
        }
        imageBitmap = null;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    /**
     * Bytearray から Bitmap を作成して返すメソッド.
     *
     * @param harfSize
     *            元画像を小さめに生成するかどうか。 true : 常に縮小して生成する false : 縦横とも 2048 以下の場合は
     *            元のバイトデータをそのままビットマップに変換し、超える場合は大きい方の長さを基準に縮小する
     * @return 元データから作成したビットマップ作成できない場合は null
     */
    public Bitmap createBitmapOriginal(boolean harfSize) {
        Bitmap bmp = null;
        if (originalData == null) {
            return null;
        }

        int maxSize = 0;    // 大きい方の長さ
        BitmapFactory.Options option;

        // 前回の bitmap で空いてあるものがあれば強制的に解除する
        if (imageBitmap != null && !imageBitmap.isRecycled() && imageBitmap != bitmapThumb) {
            // Skipped when imageBitmap is the cached thumbnail, so a shared bitmap stays usable.
            imageBitmap.recycle();
        }

        // 画像の大きさを確認
        option = new BitmapFactory.Options();
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels, which is all
        // the size test below needs.
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(originalData, 0,
                originalData.length, option);

        // 2048 以上か判定する
        if (!harfSize && option.outWidth <= 2048 && option.outHeight <= 2048) {
            // Full resolution only when shrinking was not requested and both sides are at most
            // 2048.
            imageBitmap = BitmapFactory.decodeByteArray(originalData, 0,
                    originalData.length);
        } else {
            // 2048 に収まるように調整する
            if (option.outWidth > option.outHeight) {
                // 横が大きい
                maxSize = option.outWidth;
            } else {
                // 縦が大きい
                maxSize = option.outHeight;
            }

            // インデクスサンプリングの大きさを計算
            option = new BitmapFactory.Options();
            // Computes ceil(maxSize/2048)+1, then forces it even: 3000 gives 2+1=3, then 4; 1000
            // with harfSize gives 1+1=2; 5000 gives 3+1=4. A fresh Options object keeps
            // inJustDecodeBounds from the bounds pass from carrying over.
            option.inSampleSize = (maxSize + 2047) / 2048 + 1;

            // 奇数の場合のみ inSampleSize を +1 して偶数にする
            if (1 == (option.inSampleSize % 2)) {
                option.inSampleSize++;
            }

            imageBitmap = BitmapFactory.decodeByteArray(originalData, 0,
                    originalData.length, option);
        }

        // The rotated copy replaces imageBitmap, so a later rotateBitmap starts from the already
        // rotated image.
        if (getAngle() != 0) {
            if (imageBitmap != null) {
                Log.println(Log.INFO, LOG_TAG, "getAngle() : " + getAngle());
                Matrix mat = new Matrix();
                mat.postRotate(getAngle());
                imageBitmap = Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.getWidth(),
                        imageBitmap.getHeight(), mat, true);
            }
        }

        bmp = imageBitmap;

        // A null here means the decode failed; the item is flagged and the caller also gets null.
        if (imageBitmap == null) {
            setError(true);     // Bitmap生成失敗
        }

        return bmp;
    }

    /**
     * Bitmap を回転して返すメソッド.
     *
     * @param isRightRotate
     *            回転する向き(TRUE:右回転 FALSE:左回転)
     * @return Bitmap 本メソッドで変更したBitmap
     */
    public Bitmap rotateBitmap(boolean isRightRotate) {
        Bitmap bmp = null;
        // Requires a prior createBitmapOriginal or getBitmapThumb; without an image it flags an
        // error and returns null.
        if (imageBitmap == null) {
            setError(true);     // Bitmap生成失敗
            return null;
        }

        Matrix matrix = new Matrix();
        if (isRightRotate) {
            // Turns are relative to the current image, so two right turns give 180 degrees.
            matrix.postRotate(90);
        } else {
            matrix.postRotate(-90);
        }
        // 第１引数に元画像を設定する。
        imageBitmap = Bitmap.createBitmap(imageBitmap, 0, 0, imageBitmap.getWidth(),
                imageBitmap.getHeight(), matrix, true);

        bmp = imageBitmap;

        if (imageBitmap == null) {
            setError(true);     // Bitmap生成失敗
        }

        return bmp;
    }

    /**
     * ビットマップをリサイズするメソッド. 与えられたサイズにアスペクトを保持したまま、ビットマップを収める。
     *
     * @param fromBitmap
     *            リサイズしたいビットマップ
     * @param destSizeX
     *            リサイズ後のサイズ
     * @param destSizeY
     *            リサイズ後のサイズ
     * @return リサイズされた後のビットマップ。状態により、元のビットマップをそのまま返す場合あり
     */
    private static Bitmap resizeBitmap(Bitmap fromBitmap, float destSizeX, float destSizeY) {
        // Uses the smaller of the two axis ratios so both sides fit the target box with aspect
        // kept.
        Bitmap destBitmap = null;
        float scaleX = destSizeX / fromBitmap.getWidth(); // X方向倍率
        float scaleY = destSizeY / fromBitmap.getHeight(); // Y方向倍率
        // X,Y どちらか小さい方を選択(アスペクトを維持しても枠内におさまるようにするため)
        float rate;
        if (scaleX <= scaleY) {
            rate = scaleX;
        } else {
            rate = scaleY;
        }

        // リサイズ不要の場合は元データをそのまま返す
        if (rate > THUMB_RESIZE_RANGE_F) {
            // A rate above 0.8 returns the input unscaled, so small images are never enlarged:
            // 100x50 into 290x145 gives rate 2.9 and the original comes back.
            return fromBitmap;
        }

        Matrix matrix = new Matrix();
        matrix.postScale(rate, rate);

        // 第１引数に元画像を設定する。
        destBitmap = Bitmap.createBitmap(fromBitmap, 0, 0, fromBitmap.getWidth(),
                fromBitmap.getHeight(), matrix, true);
        Log.println(Log.INFO, LOG_TAG,
                "resizeBitmap: resized.scale=" + rate + ".2ndBitmap[dot]=" + destBitmap.getWidth()
                        + "/" + destBitmap.getHeight() + ".total[Byte]="
                        + destBitmap.getWidth() * destBitmap.getHeight());
        return destBitmap;
    }

    /**
     * サムネイル画像を返す。未生成の場合は元データから生成して保持する。
     *
     * @return サムネイル画像。生成できない場合は null
     */
    public Bitmap getBitmapThumb() {
        Bitmap bmp = null;
        // With neither a cached thumbnail nor source bytes there is nothing to build.
        if (bitmapThumb == null && originalData == null) {
            return bitmapThumb;
        } else if (bitmapThumb != null) {
            return bitmapThumb; // 2回目以降は既存のイメージを返す
        }

        // 最初の処理
        Bitmap bitmap = createBitmapOriginal(true);
        if (bitmap == null) {
            return null; // 変換失敗
        }

        float sizeFX = bitmap.getWidth();
        float sizeFY = bitmap.getHeight();
        float destSizeF;

        // サイズ決定 横長のときは HxV が 290x200 に収まるように拡大縮小、縦長のときは 200x290に収まるように拡大縮小
        if (sizeFX > sizeFY) {
            // Example: 2000x1000 gives sx 0.145 and sy 0.2; 0.145 is kept and the target is
            // 290x145. Square images take the portrait branch and fit 200x200.
            float sx = 290f / sizeFX; // 表示ボックスと比較して縮尺を取得
            float sy = 200f / sizeFY;
            if (sx <= sy) {
                destSizeF = sx;
            } else {
                destSizeF = sy;
            }
        } else {
            float sx = 200f / sizeFX;
            float sy = 290f / sizeFY;
            if (sx <= sy) {
                destSizeF = sx;
            } else {
                destSizeF = sy;
            }
        }

        // The box keeps the source aspect, so resizeBitmap's X and Y ratios come out equal.
        sizeFX *= destSizeF; // 横方向サイズ
        sizeFY *= destSizeF; // 縦方向サイズ

        // ビットマップ取得

        bitmapThumb = resizeBitmap(bitmap, sizeFX, sizeFY);
        bmp = bitmapThumb;

        return bmp;
    }

    /**
     * PreviewListItemの BitmapThumbを登録する
     *
     * @param thumb
     *            サムネイル画像
     */
    public void setBitmapThumb(Bitmap thumb) {
        // Replaces the cache without recycling the previous thumbnail; null makes the next
        // getBitmapThumb rebuild from originalData.
        bitmapThumb = thumb;
    }

    public byte[] getOriginalData() {
        return originalData;
    }

    public void setOriginalData(byte[] originalData) {
        this.originalData = originalData;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }

    public boolean isFirstTime() {
        return firstTime;
    }

    public void setFirstTime(boolean firstTime) {
        this.firstTime = firstTime;
    }

    public boolean isFirstTimeBitmap() {
        return firstTimeBitmap;
    }

    public void setFirstTimeBitmap(boolean firstTimeBitmap) {
        this.firstTimeBitmap = firstTimeBitmap;
    }
}
