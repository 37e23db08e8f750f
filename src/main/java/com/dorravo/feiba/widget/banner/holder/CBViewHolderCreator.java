/*
 * Factory contract that returns a holder instance each time one is requested.
 */
package com.dorravo.feiba.widget.banner.holder;

public interface CBViewHolderCreator<Holder extends Object> {
    /**
     * @return 返回自定义的Holder实例（必须是Holder的子类，否则会造成ClassCastExcetion）
     */
    public Holder createHolder();
}
