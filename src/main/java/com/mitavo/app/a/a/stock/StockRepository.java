/*
 * Keeps the local stock table and the user's favourites in step with the server. Local reads go
 * through DbUtils queries on StockEntity. Network calls use BaseRepository's get, post and delete
 * with callbacks from this package, and those callbacks call back into saveStockItems,
 * fetchFavouriteList and toggleFavourite. Favourite state lives in the haveFavourite column:
 * syncFavourites pushes local changes, then fetchFavouriteList pulls the server list and marks its
 * stocks locally. refreshStockListIfStale refetches the whole stock list when the stored rows are
 * not dated today.
 */
package com.mitavo.app.a.a.stock;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.util.LogUtils;
import com.mitavo.app.data.BaseRepository;
import com.mitavo.app.common.ResultCallback;
import com.mitavo.app.common.SystemDataInterface;
import com.mitavo.app.entity.db.StockEntity;
import com.mitavo.app.entity.request.PageReqData;
import com.mitavo.app.entity.request.stock.StockReqData;
import com.mitavo.app.entity.request.stock.StockrReqData;
import com.mitavo.app.entity.response.Login.UserToken;
import com.mitavo.app.entity.response.main.Stock;
import com.mitavo.app.entity.response.stock.StockDetail;
import com.mitavo.app.utils.DateUtil;
import com.mitavo.app.utils.StringUtils;
import com.mitavo.app.utils.TradeTimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StockRepository extends BaseRepository {

    public StockRepository(Context context) {
        super(context);
    }

    /**
     * Runs on a new thread, so the caller returns before any row is written.
     */
    void saveStockItems(List<Stock> stockList) {
        new Thread(new StockSaver(this, stockList)).start();
    }

    /**
     * Called right after a login with the new token: the local favourite changes are synced with
     * the server.
     */
    public void setUserToken(UserToken userToken) {
        syncFavourites(userToken);
    }

    /**
     * Rows with haveFavourite 2, if any, are posted first (hasFavourites true). On success,
     * FavouriteSyncCallback posts the haveFavourite 1 rows and then reloads the server list.
     * Without such rows, the haveFavourite 1 rows are posted at once and the list reloaded.
     */
    public void syncFavourites(UserToken userToken) {
        // At most 50 rows of each state are read and sent.
        List<StockEntity> favouriteList = queryFavouriteStocks(2, 50);
        boolean hasFavorite = !StringUtils.isEmpty(favouriteList);
        // queryFavouriteStocks returns null on a database error. Replacing it with an empty list
        // keeps the loop below from failing.
        if (hasFavorite == false) {
            favouriteList = new ArrayList<>();
        }

        List<StockDetail> stockDetailList = new ArrayList<>();
        for (StockEntity stockEntity : favouriteList) {
            StockDetail stockDetail = new StockDetail();
            // The true flag only labels the detail. postFavouriteStocks sends just market, code
            // and name, and picks delete from its own hasFavourites argument.
            stockDetail.setHaveFavourite(true);
            stockDetail.setStockName(stockEntity.getStockName());
            stockDetail.setStockCode(stockEntity.getStockCode());
            stockDetail.setStockMarket(stockEntity.getStockMarket());
            stockDetailList.add(stockDetail);
        }

        List<StockEntity> localFavourites = queryFavouriteStocks(1, 50);
        // Requests go out only when at least one state 1 row exists. With none, even the state 2
        // removals are not sent.
        if (!StringUtils.isEmpty(localFavourites)) {
            List<StockDetail> detailList = new ArrayList<>();
            for (StockEntity stockEntity : localFavourites) {
                StockDetail detail = new StockDetail();
                detail.setHaveFavourite(false);
                detail.setStockName(stockEntity.getStockName());
                detail.setStockCode(stockEntity.getStockCode());
                detail.setStockMarket(stockEntity.getStockMarket());
                detailList.add(detail);
            }

            // Example: two state 2 rows and three state 1 rows give a delete of two items, then a
            // post of three, then a list reload. With no state 2 rows, the three are posted and
            // the list is reloaded.
            if (StringUtils.isEmpty(stockDetailList)) {
                postFavouriteStocks(detailList, false, userToken, new FetchFavouritesCallback(this, userToken));
            } else {
                postFavouriteStocks(stockDetailList, true, userToken, new FavouriteSyncCallback(this, detailList, userToken));
            }
        }


    }


    /**
     * Asks for the first page of up to 500 favourites. FavouriteListCallback parses the reply and
     * marks each returned stock in the local table.
     */
    public void fetchFavouriteList(UserToken userToken) {
        PageReqData reqData = new PageReqData();
        reqData.setPageIndex(1);
        reqData.setPageSize(500);
        get(userToken, reqData, SystemDataInterface.FAVOURITE_STOCK_LIST_URL, new FavouriteListCallback(this), false, null);

    }

    /**
     * Returns up to numberLimit rows whose haveFavourite equals localFavourite, ordered on
     * favouriteTime with the descending flag. It returns null when the database call throws, so
     * callers check the result with StringUtils.isEmpty.
     */
    public List<StockEntity> queryFavouriteStocks(int localFavourite, int numberLimit) {
        List<StockEntity> localFavourites = null;
        DbUtils dbUtils = null;
        try {
            dbUtils = DbUtils.create(context);
            localFavourites = dbUtils.findAll(Selector.from(StockEntity.class).orderBy("favouriteTime", true).where("haveFavourite", "=", localFavourite).limit(numberLimit).offset(0));
        } catch (Exception e) {

        }
        return localFavourites;
    }


    /**
     * Always starts with two fixed index entries, market 0 and market 1, that are not read from
     * the table, then fills the rest with state 1 favourites. Example: numberLimit 10 asks for 8
     * stored rows, giving at most 10 entries.
     */
    public List<StockEntity> queryFavouriteStocksWithDefaults(int numberLimit) {
        List<StockEntity> localFavourites = new ArrayList<>();


        StockEntity stockEntity = new StockEntity();
        stockEntity.setStockCode("000001");
        stockEntity.setStockName("上证指数");
        stockEntity.setStockMarket(0);
        localFavourites.add(stockEntity);

        stockEntity = new StockEntity();
        stockEntity.setStockCode("399001");
        stockEntity.setStockName("深证成指");
        stockEntity.setStockMarket(1);
        localFavourites.add(stockEntity);


        List<StockEntity> storedFavourites = queryFavouriteStocks(1, numberLimit - localFavourites.size());
        if (!StringUtils.isEmpty(storedFavourites)) {
            localFavourites.addAll(storedFavourites);
        }
        return localFavourites;
    }

    /**
     * Returns up to numberLimit rows with haveBrowse 1, ordered on browseTime with the descending
     * flag, or null on a database error.
     */
    public List<StockEntity> queryBrowsedStocks(int numberLimit) {
        List<StockEntity> stockEntityList = null;

        DbUtils dbUtils = null;
        try {
            dbUtils = DbUtils.create(context);
            stockEntityList = dbUtils.findAll(Selector.from(StockEntity.class).orderBy("browseTime", true).where("haveBrowse", "=", "1").limit(numberLimit).offset(0));
        } catch (Exception e) {

        }
        return stockEntityList;
    }

    /**
     * A null or empty list sends nothing and never invokes resultCallback. Both branches post to
     * the same URL; hasFavourites only selects delete or post.
     */
    public void postFavouriteStocks(List<StockDetail> stockDetailList,
                                    boolean hasFavourites, UserToken userToken, ResultCallback resultCallback) {
        if (!StringUtils.isEmpty(stockDetailList)) {
            StockReqData reqData = new StockReqData();
            for (StockDetail stockDetail : stockDetailList) {
                // Each detail becomes one item of a single request body, so the whole list goes
                // out in one call.
                StockrReqData stockItem = new StockrReqData();
                stockItem.setStockMarket(stockDetail.getStockMarket());
                stockItem.setStockCode(stockDetail.getStockCode());
                stockItem.setStockName(stockDetail.getStockName());
                reqData.addItem(stockItem);
            }
            if (hasFavourites) {
                delete(userToken, reqData, SystemDataInterface.STOCK_FAVOURITE_URL, new CallbackForwarder(this, resultCallback), false, "");
            } else {
                post(userToken, reqData, SystemDataInterface.STOCK_FAVOURITE_URL, new CallbackForwarderAlt(this, resultCallback), false, "");
            }
        }
    }


    /**
     * Looks a stock up by code alone; the market is not part of the match. When recordBrowse is
     * set and a row exists, it stamps the row as browsed now, which puts it into
     * queryBrowsedStocks.
     */
    public StockEntity findStockAndRecordBrowse(StockDetail stockDetail, boolean recordBrowse) {
        StockEntity stockEntity = null;
        DbUtils dbUtils = null;
        try {
            dbUtils = DbUtils.create(context);
            stockEntity = dbUtils.findFirst(Selector.from(StockEntity.class).where("stockCode", "=", "" + stockDetail.getStockCode()));
            if (stockEntity != null && recordBrowse) {
                stockEntity.setHaveBrowse(1);
                stockEntity.setBrowseTime(Calendar.getInstance().getTime());
                dbUtils.saveOrUpdate(stockEntity);
            }
        } catch (Exception e) {
            // Any database error is logged and makes the result null, even when the row was found
            // before the save failed.
            LogUtils.i(e.getMessage());
            stockEntity = null;
        }

        return stockEntity;
    }

    // haveFavourite: 1 = marked as favourite, 2 = not marked
    public void toggleFavourite(StockDetail stockDetail, boolean reverse) {
        DbUtils dbUtils = null;
        try {
            dbUtils = DbUtils.create(context);
            StockEntity stockEntity = dbUtils.findFirst(Selector.from(StockEntity.class).where("stockCode", "=", stockDetail.getStockCode()));
            // A code with no local row changes nothing, not even the detail.
            if (stockEntity != null) {
                boolean preState = false;
                // With reverse set, the stored state decides: a row at 1 becomes 2 and any other
                // value becomes 1. Without it, the detail's own flag is taken as the current
                // state.
                if (reverse) {
                    preState = stockEntity.getHaveFavourite() == 1;
                } else {
                    preState = stockDetail.isHaveFavourite();
                }

                // Example: reverse false and a detail flagged false set the row to 1 with the
                // current time and flip the detail to true. The caller's detail is changed along
                // with the row.
                if (preState) {
                    stockEntity.setHaveFavourite(2);
                    stockEntity.setFavouriteTime(null);
                    stockDetail.setHaveFavourite(false);
                } else {
                    stockEntity.setHaveFavourite(1);
                    stockEntity.setFavouriteTime(Calendar.getInstance().getTime());
                    stockDetail.setHaveFavourite(true);
                }

                dbUtils.saveOrUpdate(stockEntity);
            }
        } catch (Exception e) {
            // Errors are logged only when they carry a message.
            if (!StringUtils.isEmpty(e.getMessage()))
                LogUtils.e(e.getMessage());
        }
    }

    public void refreshStockListIfStale() {

        // Nothing happens before the open time reported by TradeTimeUtil.
        if (TradeTimeUtil.isAfterOpenTime()) {
            DbUtils dbUtils = null;
            try {
                dbUtils = DbUtils.create(context);
                // Creates the table if needed, so the first-row lookup also works on a fresh
                // install.
                dbUtils.createTableIfNotExist(StockEntity.class);
                String today = DateUtil.formatDateToString(Calendar.getInstance().getTime(), DateUtil.SIMPLE_DATE_PATTERN);
                StockEntity stockEntity = dbUtils.findFirst(StockEntity.class);
                boolean needToUpdate = false;
                // Only the first row's date is checked, because StockSaver stamps every row it
                // writes with the day. Example: an empty table or a row dated yesterday triggers a
                // fetch.
                if (stockEntity == null) {
                    needToUpdate = true;
                } else if (!today.equals(stockEntity.getDate())) {
                    needToUpdate = true;
                }
                // The list is fetched without a token, and StockItemsCallback saves it on success.
                if (needToUpdate) {
                    get(null, null, SystemDataInterface.STOCKS_URL, new StockItemsCallback(this), false, null);
                }
            } catch (Exception e) {
            }
        }
    }
}
