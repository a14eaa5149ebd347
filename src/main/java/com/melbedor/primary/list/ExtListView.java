package com.melbedor.primary.list;

/**
 * 列表界面
 */
public interface ExtListView extends ListDataView {
    /**
     * 显示查询结果
     *
     * @param visible 显示空数据提示
     * @param message 空数据提示
     * @param page    所在页码
     */
    void showResult(int visible, String message, int page);
}
