package com.mitavo.app.a.a.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.entity.response.stock.StockDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StockRepositoryTest {

	@Test
	public void favouritesAreKeptInTheStockTable() {
		StockRepository repository = new StockRepository(RuntimeEnvironment.getApplication());
		Stock stock = new Stock();
		stock.setStockMarket(0);
		stock.setStockCode("600000");
		stock.setStockName("浦发银行");
		new StockSaver(repository, Arrays.asList(stock)).run();

		StockDetail detail = new StockDetail();
		detail.setStockCode("600000");
		repository.toggleFavourite(detail, true);
		assertEquals("浦发银行", repository.queryFavouriteStocks(1, 10).get(0).getStockName());
		assertTrue(detail.isHaveFavourite());

		repository.toggleFavourite(detail, true);
		assertTrue(repository.queryFavouriteStocks(1, 10).isEmpty());
		assertEquals("600000", repository.queryFavouriteStocks(2, 10).get(0).getStockCode());
	}
}
