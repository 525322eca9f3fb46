// Stand-in for an obfuscated parameter annotation that com.qq.a.sdk uses; it carries nothing.
package android.support.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
public @interface af {
}
