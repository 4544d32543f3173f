/*
 * Serializable wrapper that lets a list of Stock objects travel as an Intent extra.
 */
package com.mitavo.app.polling;

import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.utils.StringUtils;

import java.io.Serializable;
import java.util.List;

public class StockPriceHolder implements Serializable {
	
	private List<Stock> stocks;
    
	public List<Stock> getStocks() {
		return stocks;
	}

	public void setStocks(List<Stock> stocks) {
		this.stocks = stocks;
	}
	
	/**
	 * Empties the list, then drops the reference; it does nothing when the list is already empty.
	 */
	public void clear(){
//		清理stocks
		if(StringUtils.isEmpty(stocks)){
			return;
		}
		for (Stock stock : stocks) {
		}
		stocks.clear();
		stocks = null;
	}

	

}
