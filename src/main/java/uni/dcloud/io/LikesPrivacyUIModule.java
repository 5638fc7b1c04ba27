/*
 * Declares an empty class with no fields, methods or behavior of its own.
 */
package uni.dcloud.io;

public class LikesPrivacyUIModule {

}
