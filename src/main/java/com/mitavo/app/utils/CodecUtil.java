/*
 * Helpers for number text, DES string encryption and phone-number checks. Decimal formatting runs
 * through formatDecimals, which reformats plain numbers with NumberFormat and then pads or cuts
 * the fraction to two digits. encrypt and decrypt wrap desEncrypt and desDecrypt and carry the
 * cipher bytes as uppercase hex built by bytesToHex and read back by hexToBytes, so decrypt
 * expects exactly the text encrypt produced with the same password.
 */
package com.mitavo.app.utils;

import android.text.TextUtils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.text.NumberFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class CodecUtil {

	/** 取两位小数,0要补 */
	public static String formatTwoDecimals(double d) {
		// 通过NumberFormat格式化
		NumberFormat nf = NumberFormat.getInstance();
		// 设置保留多少位小数
		nf.setMaximumFractionDigits(2);
		// NumberFormat uses the default locale with grouping, so 1234.5 becomes "1,234.5" in a
		// US-style locale; the comma then makes formatDecimals skip reparsing and only pad it to
		// "1,234.50".
		return formatTwoDecimals(nf.format(d));
	}

	/**
	 * 取2位小数,擅长补0
	 * 
	 */
	public static String formatDecimals(String s, int decimals) {
		// "--" passes through untouched; s must not be null, since the next step calls indexOf on
		// it.
		if (!"--".equals(s)) {
			if (s.indexOf(",") == -1) {
				// Text that fails to parse keeps its original form and still gets the padding
				// below; rounding here uses NumberFormat's default HALF_EVEN mode.
				try {
					double d = Double.parseDouble(s);
					// 通过NumberFormat格式化
					NumberFormat nf = NumberFormat.getInstance();
					nf.setMaximumFractionDigits(decimals);
					s = nf.format(d);
				} catch (Exception e) {

				}
			}

			// For any positive decimals the text ends with exactly two fraction digits: "3"
			// becomes "3.00", "3.5" becomes "3.50", and a three-digit "3.142" is cut, not rounded,
			// to "3.14".
			if (decimals > 0) {
				// 当数字小于小数的个位数时补 0 或者转移省略 2以的数字
				int index = s.lastIndexOf(".");
				if (index == -1) {
					s = s + ".00";
				} else {
					String fraction = s.substring(index + 1);
					if (fraction.length() < 2) {
						s = s + "0";
					} else if (fraction.length() > 2) {
						s = s.substring(0, index + 3);
					}
				}
			}
		}
		return s;
	}

	public static String formatTwoDecimals(String s) {
		return formatDecimals(s, 2);
	}

	public static byte[] desEncrypt(byte[] data, byte[] pwd)
			throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, javax.crypto.NoSuchPaddingException {
		SecureRandom sr = new SecureRandom();
		// DESKeySpec reads only the first 8 bytes of pwd and throws InvalidKeyException when fewer
		// are given.
		DESKeySpec dks = new DESKeySpec(pwd);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey key = keyFactory.generateSecret(dks);
		// Plain "DES" leaves mode and padding to the provider's default, so encryption and
		// decryption must run on matching providers to read each other's output.
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.ENCRYPT_MODE, key, sr);
		return cipher.doFinal(data);
	}

	public static byte[] desDecrypt(byte[] data, byte[] pwd)
			throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, javax.crypto.NoSuchPaddingException {
		SecureRandom sr = new SecureRandom();
		DESKeySpec dks = new DESKeySpec(pwd);
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
		SecretKey key = keyFactory.generateSecret(dks);
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.DECRYPT_MODE, key, sr);
		return cipher.doFinal(data);
	}

	/**
	 * 字符串 des 解密
	 */
	public static final String decrypt(String data, String pwd) {
		String srcData = data;
		try {
			// On any failure, such as odd-length hex or a wrong key, the input text is returned
			// unchanged.
			srcData = new String(desDecrypt(hexToBytes(data.getBytes()),
					pwd.getBytes()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return srcData;
	}

	/**
	 * 字符串 des 加密
	 */
	public static final String encrypt(String data, String pwd) {
		String desData = null;
		try {
			// Failure returns null here, unlike decrypt, which falls back to its input.
			desData = bytesToHex(desEncrypt(data.getBytes(), pwd.getBytes()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return desData;
	}

	/**
	 * bytes转换成十六进制字符串
	 * 
	 * @param bytes
	 *            byte数组
	 * @return String 大写十六进制字符串
	 */
	public static String bytesToHex(byte[] bytes) {
		String hex = "";
		String digits = "";
		for (int n = 0; n < bytes.length; n++) {
			// Masking with 0xFF turns the signed byte into 0 to 255, so -1 becomes "ff" rather
			// than "ffffffff"; single digits get a leading zero, so 10 gives "0a".
			digits = (Integer.toHexString(bytes[n] & 0xFF));
			if (digits.length() == 1)
				hex = hex + "0" + digits;
			else
				hex = hex + digits;
		}
		return hex.toUpperCase();
	}

	public static byte[] hexToBytes(byte[] hex) {
		// Each byte needs two hex characters, so odd-length input is rejected before allocating.
		if ((hex.length % 2) != 0)
			throw new IllegalArgumentException("长度不是偶数");
		byte[] bytes = new byte[hex.length / 2];
		for (int n = 0; n < hex.length; n += 2) {
			String item = new String(hex, n, 2);
			// 两位一组，表示一个字节,把这样表示的16进制字符串，还原成一个字节
			bytes[n / 2] = (byte) Integer.parseInt(item, 16);
		}
		return bytes;
	}
	
	public static boolean isPhoneNumber(String mobiles) {
		
		if (TextUtils.isEmpty(mobiles)) return false;

		// matches() requires the whole string to fit: 11 digits, starting with 1 followed by 3, 5,
		// 6, 7 or 8.
		Pattern p = Pattern.compile("[1][35678]\\d{9}"); // 验证手机号
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

}
