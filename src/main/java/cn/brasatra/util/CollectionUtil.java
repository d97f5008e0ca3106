package cn.brasatra.util;

import java.util.List;

public class CollectionUtil {
	/** The size of a list, 0 for null. */
	public static int size(List<?> list) {
		return list == null ? 0 : list.size();
	}
}
