package unnamed;

import android.graphics.ColorFilter;
import android.graphics.PointF;
import android.view.animation.LinearInterpolator;

public interface Constants {
    Integer ONE = 1;

    Integer TWO = 2;

    Integer THREE = 3;

    Integer FOUR = 4;

    PointF TEMP_POINT_A = new PointF();

    PointF TEMP_POINT_B = new PointF();

    Float FLOAT_15 = 15f;

    Float FLOAT_16 = 16f;

    PointF TEMP_POINT_C = new PointF();

    PointF TEMP_POINT_D = new PointF();

    Float FLOAT_ZERO = 0f;

    PointF TEMP_POINT_E = new PointF();

    LinearInterpolator DEFAULT_INTERPOLATOR = new LinearInterpolator();

    Float FLOAT_ONE = 1f;

    Float DEFAULT_ZERO = FLOAT_ZERO;

    Float DEFAULT_ZERO_COPY = DEFAULT_ZERO;

    Float FLOAT_2 = 2f;

    Float FLOAT_3 = 3f;

    Float FLOAT_4 = 4f;

    Float FLOAT_5 = 5f;

    Float FLOAT_6 = 6f;

    Float FLOAT_7 = 7f;

    Float FLOAT_8 = 8f;

    Float FLOAT_9 = 9f;

    Float FLOAT_10 = 10f;

    Float FLOAT_11 = 11f;

    Float FLOAT_12 = 12f;

    Float FLOAT_12_1 = 12.1f;

    Float FLOAT_13 = 13f;

    Float FLOAT_14 = 14f;

    ColorFilter EMPTY_COLOR_FILTER = new ColorFilter();

    Integer[] EMPTY_INTEGER_ARRAY = new Integer[0];
}
