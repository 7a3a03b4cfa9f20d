/*
 * Kept at runtime so the constraints can be read by reflection from a model's fields. By default a
 * field spans the whole int range, has no value set, is not required and is not a coordinate.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The range or set of values a protocol model field accepts, and whether a request must fill it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ParamConstraint {
    int maxValue() default Integer.MAX_VALUE;

    int minValue() default Integer.MIN_VALUE;

    boolean isMustFill() default false;

    int[] intValues() default {};

    boolean isLonLat() default false;
}
