/*
 * Static helpers that build strings, either by plain concatenation or by appending to a
 * StringBuilder the caller passes in and then returning its contents.
 */
package app.strings;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 字符串拼接辅助方法。
 */
public class StringUtils {

    /**
     * The caller's builder is changed in place, and its earlier contents stay in the result.
     */
    public static String appendTwo(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /**
     * Describes the view, its adapter, layout manager and context through their toString forms,
     * after a leading space.
     */
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
        return sb.toString();
    }

    /**
     * Java concatenation turns a null argument into "null" rather than throwing.
     */
    public static String concatFragment(String filePath, Fragment fragment, String extra) {
        return filePath + fragment + extra;
    }

    public static String concat(String base, String a) {
        return base + a;
    }

    public static String concat(String base, String a, String b) {
        return base + a + b;
    }

    public static StringBuilder startBuilder(String prefix) {
        return new StringBuilder().append(prefix);
    }
}
