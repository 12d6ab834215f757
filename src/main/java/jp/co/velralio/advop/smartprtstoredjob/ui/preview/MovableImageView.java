/*
 * Shows an image through its own transform matrix and lets the user pan it by drag or fling and
 * zoom it by pinch, double tap or the zoom buttons. When a bitmap is set, the next layout pass in
 * setFrame fits the image at the minimum scale and centres it. computeImageSize then centres any
 * axis the image fits on and rebuilds movableRect, and moveTo clamps every pan into that
 * rectangle. dispatchTouchEvent feeds each event both to normal dispatch and to a GestureDetector,
 * whose scroll and fling callbacks pan the image; onTouchEvent handles pinch and double tap.
 * Flings run on a Scroller whose positions computeScroll applies frame by frame, and a mostly
 * horizontal fling that cannot pan is reported to the listener as a page change.
 */
package jp.co.velralio.advop.smartprtstoredjob.ui.preview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.Scroller;

import jp.co.velralio.advop.printapp.mlp.utils.Log;

public class MovableImageView extends ImageView implements View.OnTouchListener {
    private final String LOG_TAG = "MIV";
    /**
     * Upper limit for the matrix scale; at 1.0 the image is drawn no larger than its intrinsic
     * pixel size, and zoomTo and maxZoomTo both target it.
     */
    private float MAX_SCALE = 1.0f;
    /**
     * Tolerance used by zoomTo, so a scale that comes within 0.01 of a limit snaps onto that
     * limit.
     */
    private static final float SCALE_MARGIN = 0.01f;
    /**
     * Milliseconds allowed between two single-finger downs for them to count as a double tap.
     */
    private int DOUBLE_TAP_SECOND = 400;
    /**
     * Fraction of the view size the image is fitted into at creation, where 0 means the full view
     * size.
     */
    private float minitialExpansionRate = 0.7f;
    private MovableImageViewEventListener movableImageViewEventListener = null;
    private Matrix mMatrix = null;
    //変換行列の数値配列
    private final float mMatrixValues[] = new float[9];
    //マルチタッチ操作のための距離変数(前回値)
    private float mPrevDistance;
    /**
     * Time of the last single-finger down, compared with the next down to detect a double tap.
     */
    private long mLastTime = 0;
    private boolean isDoubleTap;
    private int mDoubleTapX;
    private int mDoubleTapY;
    /**
     * Set by a down with two or more fingers; ACTION_MOVE only pinch-zooms while it is true, and
     * the next lift to one finger clears it.
     */
    private boolean isScaling = false;
    private int mPrevMoveX = 0;                    //移動タッチの座標記憶用
    private int mPrevMoveY = 0;
    /**
     * Allowed range of the matrix translation on each axis; both bounds on an axis are 0 when the
     * image fits on that axis.
     */
    private Rect movableRect = null;
    private boolean canVerticalMove = false;
    private boolean canHorizontalMove = false;
    private boolean showImageLeft = true;
    private boolean showImageRight = true;
    protected Scroller mScroller = null;
    private GestureDetector mGesture = null;
    private GestureDetector.OnGestureListener mOnGesture;

    private int mWidth;
    private int mHeight;
    private int mIntrinsicWidth;
    private int mIntrinsicHeight;

    private boolean canZoom = true;

    /**
     * Set by setImageBitmap(Bitmap) so the next setFrame refits the image, then cleared there;
     * setImageBitmap(int) does not set it.
     */
    private boolean isCreate = false;

    private boolean mIsMax = false;
    private boolean mIsMin = false;
    /**
     * Fit scale computed in setFrame; zoomTo never lets the scale go below it.
     */
    private float mMinScale;

    /**
     * The gesture listener forwards scroll and fling to this view only while it is visible. onDown
     * returns true, which the GestureDetector requires in order to keep reporting the rest of the
     * gesture.
     */
    public MovableImageView(Context context) {
        super(context);
        this.mOnGesture = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getVisibility() != View.VISIBLE) return false;
                return MovableImageView.this.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (getVisibility() != View.VISIBLE) return false;
                return MovableImageView.this.onFling(e1, e2, velocityX, velocityY);
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

        };
        initialize();
        intiGesture();
    }

    public MovableImageView(Context context, AttributeSet attr) {
        super(context, attr);
        this.mOnGesture = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getVisibility() != View.VISIBLE) return false;
                return MovableImageView.this.onScroll(e1, e2, distanceX, distanceY);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (getVisibility() != View.VISIBLE) return false;
                return MovableImageView.this.onFling(e1, e2, velocityX, velocityY);
            }

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

        };

        initialize();
        intiGesture();
    }

    public MovableImageViewEventListener getMovableImageViewEventListener() {
        return this.movableImageViewEventListener;
    }

    public void setMovableImageViewEventListener(MovableImageViewEventListener listener) {
        this.movableImageViewEventListener = listener;
    }

    /**
     * Loads the drawable for a resource id, or clears the image when the id is 0, and resets the
     * matrix without requesting a refit.
     */
    public void setImageBitmap(int resid) {
        Drawable d = null;
        if (resid != 0) {
            d = getResources().getDrawable(resid);
        }
        super.setImageDrawable(d);
        initialize();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        this.isCreate = true;
        initialize();
    }

    private void intiGesture() {
        // The overshoot interpolator lets a fling pass its end point briefly before settling.
        mScroller = new Scroller(getContext(), new OvershootInterpolator());
        mGesture = new GestureDetector(getContext(), this.mOnGesture);
    }

    /**
     * Replaces the matrix with an identity matrix. The touch listener is registered only once a
     * drawable exists, because the intrinsic size is read from it.
     */
    private void initialize() {
        setScaleType(ScaleType.MATRIX);
        mMatrix = new Matrix();
        Drawable d = getDrawable();

        if (d != null) {
            mIntrinsicWidth = d.getIntrinsicWidth();
            mIntrinsicHeight = d.getIntrinsicHeight();
            setOnTouchListener(this);
        }
        movableRect = new Rect();
    }

    public boolean isCanZoom() {
        return this.canZoom;
    }

    public void setCanZoom(boolean canZoom) {
        this.canZoom = canZoom;
    }

    public boolean isShowImageLeft() {
        return showImageLeft;
    }

    public boolean isShowImageRight() {
        return showImageRight;
    }

    /**
     * Runs on every layout but refits only after a new bitmap. Example: a 1000x800 view and a
     * 2000x1000 image at rate 0.7 give 700/2000 = 0.35 and 560/1000 = 0.56, so the smaller value
     * 0.35 is used. The padding is then 500 - 350 = 150 horizontally and 400 - 175 = 225
     * vertically.
     */
    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        if (isCreate) {
            // パラメータ変数格納
            mWidth = r - l;
            mHeight = b - t;
            mMatrix.reset();
            float mScaleWidth =
                    ((minitialExpansionRate == 0 ? mWidth : mWidth * minitialExpansionRate))
                            / mIntrinsicWidth;
            float mScaleHeight =
                    ((minitialExpansionRate == 0 ? mHeight : mHeight * minitialExpansionRate))
                            / mIntrinsicHeight;
            if (mScaleWidth > mScaleHeight) {
                mMinScale = mScaleHeight;
            } else {
                mMinScale = mScaleWidth;
            }

            int paddingWidth = (int) (mWidth / 2 - (mMinScale * mIntrinsicWidth) / 2);
            int paddingHeight = (int) (mHeight / 2 - (mMinScale * mIntrinsicHeight) / 2);

            mMatrix.postScale(mMinScale, mMinScale);
            mMatrix.postTranslate(paddingWidth, paddingHeight);
            setImageMatrix(mMatrix);
            computeImageSize();

            // When the fit scale already reaches MAX_SCALE, the image starts at the top limit, so
            // both flags can be true together.
            mIsMax = mMinScale >= MAX_SCALE;
            mIsMin = true;

            isCreate = false;
        }
        return super.setFrame(l, t, r, b);
    }

    //------------移動•倍率に関するロジック--------------------
    protected float getValue(Matrix matrix, int whichValue) {
        matrix.getValues(mMatrixValues);
        return mMatrixValues[whichValue];
    }

    protected float getScale() {
        return getValue(mMatrix, Matrix.MSCALE_X);
    }

    protected float getTranslateX() {
        return getValue(mMatrix, Matrix.MTRANS_X);
    }

    protected float getTranslateY() {
        return getValue(mMatrix, Matrix.MTRANS_Y);
    }

    protected void setTranslateX(float x) {
        mMatrix.getValues(mMatrixValues);
        mMatrixValues[Matrix.MTRANS_X] = x;
        mMatrix.setValues(mMatrixValues);
    }

    protected void setTranslateY(float y) {
        mMatrix.getValues(mMatrixValues);
        mMatrixValues[Matrix.MTRANS_Y] = y;
        mMatrix.setValues(mMatrixValues);
    }

    // 最小倍率なら最大倍率へ、それ以外は最小倍率へ切り替える
    protected void maxZoomTo(int x, int y) {
        Log.println(Log.INFO, LOG_TAG, "maxZoomTo invoked.");

        final float scale = getScale();
        final float rate;
        if (scale == mMinScale) {
            rate = MAX_SCALE / scale;
        } else {
            rate = mMinScale / scale;
        }
        zoomTo(rate, x, y, false);
    }

    public boolean isMinScale() {
        return mIsMin;
    }

    public boolean isMaxScale() {
        return mIsMax;
    }

    /**
     * 1.25 and 0.8 are reciprocals, so one zoom in followed by one zoom out returns to the same
     * scale unless a limit clamped either step.
     */
    public void zommIn() {
        zoomTo(1.25f, mWidth / 2, mHeight / 2, true);
    }

    public void zommOut() {
        zoomTo(0.8f, mWidth / 2, mHeight / 2, true);
    }

    /**
     * scale is a factor applied to the current scale. Example: at 0.35 with factor 0.8 the product
     * 0.28 is below 0.36, so the factor becomes 1.0 and mIsMin is set. The maximum clamp applies
     * only when the factor is at least 1.
     */
    public void zoomTo(float scale, int x, int y, boolean isBtn) {
        if (this.canZoom) {
            final float nowScale = getScale();
            // 最小制限
            if (nowScale * scale < mMinScale + SCALE_MARGIN) { // 最小値を超えるか
                scale = mMinScale / nowScale;
                mIsMin = true;
            } else {
                mIsMin = false;
            }
            // 最大制限
            if (scale >= 1.0f && nowScale * scale > MAX_SCALE - SCALE_MARGIN) { // 最大値を超えるか
                scale = MAX_SCALE / nowScale;
                mIsMax = true;
            } else {
                mIsMax = false;
            }

            // Scales about the origin, shifts so the view centre stays fixed, then shifts by (x -
            // width/2) * scale. Tracing a point at screen x gives x*s - (W*s - W)/2 - (x - W/2)*s
            // = W/2, so the zoom point ends up at the view centre.
            final Matrix tmpMatrix = new Matrix(mMatrix);
            tmpMatrix.postScale(scale, scale);
            tmpMatrix.postTranslate(-((mWidth * scale) - mWidth) / 2,
                    -((mHeight * scale) - mHeight) / 2);
            tmpMatrix.postTranslate(-(x - mWidth / 2) * scale, 0);
            tmpMatrix.postTranslate(0, -(y - mHeight / 2) * scale);

            final float tmpMatrixValues[] = new float[9];
            tmpMatrix.getValues(tmpMatrixValues);
            final float translateY = tmpMatrixValues[Matrix.MTRANS_Y];

            // ボタン以外の操作は画像上の位置でのみ拡縮する
            if (!isBtn) {
                if (x < getTranslateX()) {
                    return;
                }
                if (x > getTranslateX() + (mIntrinsicWidth * getScale())) {
                    return;
                }
                if (y < getTranslateY()) {
                    return;
                }
                if (y > getTranslateY() + (mIntrinsicHeight * getScale())) {
                    return;
                }
            }

            // Commits the new matrix. computeImageSize then recentres any axis that now fits and
            // rebuilds movableRect before the listener is told of the zoom.
            mMatrix.set(tmpMatrix);
            setImageMatrix(mMatrix);
            computeImageSize();
            if (this.movableImageViewEventListener != null) {
                this.movableImageViewEventListener.onZoom(this);
            }
        }
    }

    //距離を計算するメソッド
    private float distance(float x0, float x1, float y0, float y1) {
        float x = x0 - x1;
        float y = y0 - y1;
        return FloatMath.sqrt(x * x + y * y);
    }

    /**
     * Length of the view diagonal, used to make pinch speed independent of the view size.
     */
    private float dispDistance() {
        return FloatMath.sqrt(mWidth * mWidth + mHeight * mHeight);
    }

    //タッチイベントに反応するメソッド
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The action is compared unmasked, so the pointer index bits stay part of the value being
        // matched.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case 261:
                mScroller.forceFinished(true);

                //2本指がタッチされたときのみ距離(前回値)に現在の距離を入れる
                int touchCount = event.getPointerCount();

                // A second finger records the starting distance that later MOVE events are
                // compared against.
                if (touchCount >= 2) {
                    float distance = distance(event.getX(0), event.getX(1), event.getY(0), event.getY(1));
                    mPrevDistance = distance;
                    isScaling = true;
                } else {
                    // A second single-finger down counts as a double tap if it comes within 400 ms
                    // of the previous down and lies within 30 px of it, measured as the sum of the
                    // x and y differences.
                    if (System.currentTimeMillis() <= (mLastTime + DOUBLE_TAP_SECOND) && 30f > (Math.abs(mPrevMoveX - event.getX()) + Math.abs(mPrevMoveY - event.getY()))) {
                        isDoubleTap = true;
                        mDoubleTapX = (int) event.getX();
                        mDoubleTapY = (int) event.getY();
                    }
                    mLastTime = System.currentTimeMillis();
                    mPrevMoveX = (int) event.getX();
                    mPrevMoveY = (int) event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case 262:
                // The double-tap zoom fires only if the finger lifts within 30 px of where the
                // second tap landed, which keeps a tap-and-drag from zooming.
                if (event.getPointerCount() <= 1) {
                    isScaling = false;
                    if (isDoubleTap && 30f > (Math.abs(mDoubleTapX - event.getX()) + Math.abs(mDoubleTapY - event.getY()))) {
                        maxZoomTo(mDoubleTapX, mDoubleTapY);
                    }
                }
                isDoubleTap = false;

                break;
            case MotionEvent.ACTION_MOVE:
                //最低2本以上の指が検出された場合のみ処理を実行
                int touchCount2 = event.getPointerCount();
                if (touchCount2 >= 2 && isScaling) {
                    float dist = distance(event.getX(0), event.getX(1), event.getY(0), event.getY(1));
                    // Each MOVE event multiplies the scale. Example: a 50 px spread on a diagonal
                    // of about 1280 gives 150/1280 ≈ 0.117; adding 1 and squaring gives ≈ 1.248. A
                    // shrinking spread gives a factor below 1.
                    float distDir = ((dist - mPrevDistance) * 3) / dispDistance();
                    mPrevDistance = dist;

                    distDir += 1.0f;

                    distDir *= distDir;
                    zoomTo(distDir, mWidth / 2, mHeight / 2, false);
                }
                break;
        }

        // Always consumes the event, so this view keeps receiving the rest of every gesture.
        return true;
    }

    //Viewが受け取ったタッチイベントをすべてのリスナーにディスパッチ(配送)するメソッド
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The gesture detector sees every event whatever normal dispatch returns, so scroll and
        // fling run alongside the pinch and double-tap handling.
        boolean handled = super.dispatchTouchEvent(event);
        if (mGesture != null) {
            handled |= mGesture.onTouchEvent(event);
        }
        return handled;
    }

    /**
     * Hands the event to ImageView's own touch handling rather than to this class's onTouchEvent.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * 画像のサイズに合わせて位置と移動範囲を計算する
     */
    public void computeImageSize() {
        float translateX;
        float translateY;
        float scale = getScale();
        int imageWidth = (int) (mIntrinsicWidth * scale);
        int imageHeight = (int) (mIntrinsicHeight * scale);
        translateX = getTranslateX();
        translateY = getTranslateY();
        // 左右
        if (imageWidth <= mWidth) {
            translateX = mWidth / 2 - imageWidth / 2;
            canHorizontalMove = false;
            movableRect.left = 0;
            movableRect.right = 0;
        } else {
            canHorizontalMove = true;
            movableRect.left = -(imageWidth - mWidth / 2);
            movableRect.right = mWidth / 2;
        }
        // 上下
        if (imageHeight <= mHeight) {
            translateY = mHeight / 2 - imageHeight / 2;
            canVerticalMove = false;
            movableRect.top = 0;
            movableRect.bottom = 0;
        } else {
            canVerticalMove = true;
            movableRect.top = -(imageHeight - mHeight / 2);
            movableRect.bottom = mHeight / 2;
        }
        setTranslateX(translateX);
        setTranslateY(translateY);
        setImageMatrix(mMatrix);
    }

    //移動
    protected void moveTo(int x, int y) {
        Log.println(Log.INFO, LOG_TAG, "moveTo");
        final float scale = getScale();
        float translateX = x;
        float translateY = y;
        Log.println(Log.INFO, LOG_TAG, "moveTo+translateX::" + translateX);
        Log.println(Log.INFO, LOG_TAG, "moveTo+translateY::" + translateY);
        Log.println(Log.INFO, LOG_TAG, "moveTo+movableRect.left::" + movableRect.left);
        Log.println(Log.INFO, LOG_TAG, "moveTo+movableRect.right::" + movableRect.right);

        //XY変数チェック
        if (movableRect.left != 0 && movableRect.left > translateX) {
            translateX = movableRect.left;
        }
        if (movableRect.right != 0 && movableRect.right < translateX) {
            translateX = movableRect.right;
        }

        if (movableRect.bottom != 0 && movableRect.bottom < translateY) {
            translateY = movableRect.bottom;
        }
        if (movableRect.top != 0 && movableRect.top > translateY) {
            translateY = movableRect.top;
        }
        setTranslateX(translateX);
        setTranslateY(translateY);
        setImageMatrix(mMatrix);
    }

    /**
     * The detector's distances are the previous position minus the current one, so they are
     * subtracted to make the image follow the finger.
     */
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Log.println(Log.INFO, LOG_TAG, "onScroll.");
        if (canHorizontalMove || canVerticalMove) {
            float translateX = getTranslateX();
            float translateY = getTranslateY();

            if (canHorizontalMove) {
                translateX -= distanceX;
            }

            if (canVerticalMove) {
                translateY -= distanceY;
            }
            moveTo((int) translateX, (int) translateY);
        }
        return true;
    }

    @Override
    public void computeScroll() {
        Log.println(Log.INFO, LOG_TAG, "computeScroll.");
        if (mScroller.computeScrollOffset()) {
            if (canHorizontalMove || canVerticalMove) {
                float translateX = getTranslateX();
                float translateY = getTranslateY();

                if (canHorizontalMove) {
                    translateX = mScroller.getCurrX();
                }
                if (canVerticalMove) {
                    translateY = mScroller.getCurrY();
                }
                moveTo((int) translateX, (int) translateY);
                invalidate();
            }
        }
    }

    //フリックスクロール
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean isAbleOnFling = false;
        final float dx = Math.abs(e1.getX() - e2.getX());
        final float dy = Math.abs(e1.getY() - e2.getY());
        float translateX = getTranslateX();
        float translateY = getTranslateY();

        if (!canHorizontalMove || translateX > movableRect.right || translateX < movableRect.left) {
            isAbleOnFling = true;
        }

        if (dx > dy && dx > 100 && isAbleOnFling && this.movableImageViewEventListener != null) {
            if (velocityX > 0) {
                this.movableImageViewEventListener.onRequestMoveToBackward(this);
            } else {
                this.movableImageViewEventListener.onRequestMoveToForward(this);
            }
        }


        // The fling is started even after a page request, with zero velocity on any axis that
        // cannot move and bounds taken from movableRect.
        mScroller.fling(
                (int) translateX,
                (int) translateY,
                canHorizontalMove ? (int) velocityX : 0,
                canVerticalMove ? (int) velocityY : 0,
                movableRect.left,
                movableRect.right,
                movableRect.top,
                movableRect.bottom);

        invalidate();
        return true;
    }

    /**
     * Clears the scroller, gesture objects and range, which the touch, fling and scroll methods
     * use, so the view must receive no further touch or draw events afterwards.
     */
    public void destroy() {
        mOnGesture = null;
        movableRect = null;
        mScroller = null;
        mGesture = null;
    }

    /**
     * Receives page-change requests from horizontal flings and a callback after each zoom that is
     * committed.
     */
    public interface MovableImageViewEventListener {
        public void onRequestMoveToForward(MovableImageView view);

        public void onRequestMoveToBackward(MovableImageView view);

        public void onZoom(MovableImageView view);
    }

}
