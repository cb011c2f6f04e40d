package core.util;

/**
 * The tracking SDK helpers under the name the sign interceptor uses.
 */
public class KotlinUtils extends app.ktx.KotlinUtils {
}
