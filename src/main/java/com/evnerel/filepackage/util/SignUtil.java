/*
 * Builds a request signature. Parameters are sorted by key, null and blank values are dropped, and
 * the rest are joined as key=value&. The secret is appended as key=..., and the whole string is
 * hashed with Md5Util.md5Hex and uppercased. For {b=2, a=1, c=""} and secret K, the hashed text is
 * "a=1&b=2&key=K"; any exception yields null.
 */
package com.evnerel.filepackage.util;

import com.evnerel.filepackage.util.sign.Signer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 签名相关工具类
 *
 */
public class SignUtil {
	private static Signer signer = new Signer();

	/**
	 * 计算参数的签名结果
	 *
	 * @param params
	 *            参数
	 * @param separateKey
	 *            签名密钥
	 * @return 签名
	 */
	public static String sign(Map<String, Object> params, String separateKey) {

		return buildSignature(params, separateKey);
	}

	protected static List<Map.Entry<String, Object>> sortedEntries(Map<String, Object> params){
		List<Map.Entry<String, Object>> entries = new ArrayList<Map.Entry<String, Object>>(params.entrySet());

		Collections.sort(entries, new KeyComparator());
		return entries;
	}
	/**
	 * 将所有参数进行字母排序，如果参数值不为空，则将参数、值进行签名计算
	 */
	public static String buildSignature(Map<String, Object> paramArray, String separateKey) {
		String signature;
		try {
			StringBuffer buffer = new StringBuffer();
			// String[] values are rewritten in the caller's map in place, so {"x","y"} becomes
			// "[x, y]" and the map stays changed after signing.
			for (Map.Entry<String, Object> entry : paramArray.entrySet()) {
				Object val = entry.getValue();
				if (val instanceof String[]) {
					String[] vals = (String[]) (String[]) val;
					entry.setValue(Arrays.toString(vals));
				}
			}

			for (Map.Entry<String, Object> entry : SignUtil.sortedEntries(paramArray)) {
				Object val = entry.getValue();
				// Only null values and strings that are empty after trim are skipped; other
				// values, such as the number 0, are kept and appended through toString.
				if (val != null && !(val instanceof String && ((String) val).trim().equals(""))) {
					buffer.append(entry.getKey()).append("=").append(val).append("&");
				}
			}

			// With an empty map, the signed text is just "key=" followed by the secret.
			String params = buffer.append("key=").append(separateKey).toString();
			signature = Md5Util.md5Hex(params.getBytes("utf-8")).toUpperCase();
		} catch (Exception e) {
			signature = null;
		}

		return signature;
	}
}
