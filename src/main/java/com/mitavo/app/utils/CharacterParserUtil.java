/*
 * A lazily created singleton holds one pinyin output format: lowercase, no tone marks, and ü
 * written as v. toPinyin first rewrites the listed city names into pinyin, then converts the rest.
 */
package com.mitavo.app.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

/**
 * 汉字转拼音 (pinyin4j), e.g. 北京 gives "beijing"; other characters are kept.
 */
public class CharacterParserUtil {

	/** City names whose reading pinyin4j's first reading gets wrong. */
	private static final String[][] CITY_READINGS = { { "长沙", "changsha" }, { "长治", "changzhi" },
			{ "朝阳", "chaoyang" }, { "单县", "shanxian" }, { "莘县", "shenxian" } };

	private static CharacterParserUtil instance;
	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private CharacterParserUtil() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public static synchronized CharacterParserUtil getInstance() {
		if (instance == null) {
			instance = new CharacterParserUtil();
		}
		return instance;
	}

	public String toPinyin(String chs) {
		for (String[] reading : CITY_READINGS) {
			// Replacing first means pinyin4j receives those names already in Latin letters and
			// keeps them as they are.
			chs = chs.replace(reading[0], reading[1]);
		}
		try {
			return PinyinHelper.toHanYuPinyinString(chs, format, "", true);
		} catch (Exception e) {
			// On any conversion failure the method returns the text after the city replacements,
			// not the untouched input.
			return chs;
		}
	}
}
