// Stand-in for the Weibo SDK's error of a sign-in.
package unnamed;

public class WeiboException extends RuntimeException {
}
