/*
 * Exercises StockRepository's favourite marking against its stock table, the sending of favourites
 * to the server after registration, and StockItemsCallback's handling of replies without a stock
 * list. The favourite helper first saves one stock through StockSaver and then marks it, so the
 * tests always start from a row that already exists.
 */
package com.mitavo.app.a.a.stock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mitavo.app.TestServer;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.response.Login.UserToken;
import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.entity.response.stock.StockDetail;
import com.mitavo.app.view.login.TestAccounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StockRepositoryTest {

	@Test
	public void favouritesAreKeptInTheStockTable() {
		StockRepository repository = new StockRepository(RuntimeEnvironment.getApplication());
		StockDetail detail = favourite(repository);
		// With one favourite, the query with 1 and 10 returns just that stock, and toggleFavourite
		// also updates the detail object in place.
		assertEquals("浦发银行", repository.queryFavouriteStocks(1, 10).get(0).getStockName());
		assertTrue(detail.isHaveFavourite());

		// A second toggle with true on the marked detail takes the stock off the list queried with
		// 1, while a query with 2 still finds the same code, so the row stays in the table.
		repository.toggleFavourite(detail, true);
		assertTrue(repository.queryFavouriteStocks(1, 10).isEmpty());
		assertEquals("600000", repository.queryFavouriteStocks(2, 10).get(0).getStockCode());
	}

	@Test
	public void favouritesAddedBeforeTheLoginAreSentToTheServer() {
		TestServer.start();
		// TestServer.start runs first so that the registration and favourite requests below go to
		// the local server's URL.
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		StockRepository repository = new StockRepository(a);
		favourite(repository);

		// None was ever removed, so there is nothing to unmark first.
		UserToken token = TestAccounts.register(a, TestAccounts.newPhone()).getResponse();
		// syncFavourites answers asynchronously, so the test polls the server's favourite list
		// through TestAccounts.call until the saved code appears, failing after about ten seconds.
		repository.syncFavourites(token);
		TestServer.await(() -> TestAccounts.call(a, token, null, SystemDataInterface.FAVOURITE_STOCK_LIST_URL).contains("600000"));
	}

	@Test
	public void aStockListReplyWithoutItsListStoresNothing() {
		StockRepository repository = new StockRepository(RuntimeEnvironment.getApplication());
		// Neither an empty body nor a successful reply with no list may throw; since nothing is
		// stored, the browsed query returns null rather than an empty list.
		new StockItemsCallback(repository).onSuccess("");
		new StockItemsCallback(repository).onSuccess("{\"success\":true}");
		assertNull(repository.queryBrowsedStocks(10));
	}

	/** Saves 浦发银行 into the stock table and marks it a favourite. */
	private static StockDetail favourite(StockRepository repository) {
		Stock stock = new Stock();
		stock.setStockMarket(0);
		stock.setStockCode("600000");
		stock.setStockName("浦发银行");
		// StockSaver runs directly on this thread, so the row exists before toggleFavourite is
		// given a detail that carries only the stock code.
		new StockSaver(repository, Arrays.asList(stock)).run();
		StockDetail detail = new StockDetail();
		detail.setStockCode("600000");
		repository.toggleFavourite(detail, true);
		return detail;
	}
}
