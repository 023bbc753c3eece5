/*
 * Three constants with no data; callers switch on the constant itself.
 */
package unnamed;

/**
 * Third-party sign-in platforms.
 */
public enum LoginPlatform {
	QQ,
	WEIBO,
	WECHAT
}
