/*
 * Splits the raw string on semicolons and keeps the text inside the braces of the resultStatus and
 * memo parts; the result part is not kept.
 */
package unnamed;

/**
 * The result string of an Alipay payment, resultStatus={code};memo={text};result={text}, split
 * into the parts AlipayPayer reads.
 */
public class PayResult {
	/**
	 * Null when the raw string has no such part.
	 */
	private String resultStatus;
	private String memo;

	public PayResult(String rawResult) {
		// A memo containing a semicolon is cut at it.
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus={")) {
				// Takes the text from just after the opening brace to the last closing brace, so
				// resultStatus={42} gives 42. A part with no closing brace makes substring throw.
				resultStatus = part.substring("resultStatus={".length(), part.lastIndexOf('}'));
			} else if (part.startsWith("memo={")) {
				memo = part.substring("memo={".length(), part.lastIndexOf('}'));
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getMemo() {
		return memo;
	}
}
