/*
 * Describes one recommended product: its id, name, yearly rate, total and completed amounts, unit,
 * deadLine, collection start and end values, minimum amount, guarantee flag, several descriptive
 * strings, and a status code with a description. Every field is stored and returned unchanged. No
 * value is derived or checked here, so relations between fields hold only if the data that fills
 * them keeps them.
 */
package com.mitavo.app.entity.response.main;

public class ProductRecommendItem {
    private int id;
    private String name;
    /**
     * A float, unlike the double amounts, so it keeps only about seven significant digits.
     */
    private float yearRate;
    private double totalAmount;
    /**
     * No check keeps completeAmount within totalAmount. A caller dividing completeAmount by
     * totalAmount gets NaN for 0 over 0 and Infinity for 50 over 0, not an exception.
     */
    private double completeAmount;
    private int unit;
    private int deadLine;
    /**
     * Start and end are longs stored independently, so nothing guarantees that collectStartDate
     * comes before collectEndDate.
     */
    private long collectStartDate;
    /**
     * minAmount is not compared with totalAmount or completeAmount.
     */
    private double minAmount;
    private boolean guarantee;
    private String incomeType;
    private String agreement;
    private String summary;
    private String repatmentMethod;
    /**
     * statusCode and statusDesc are separate fields, so a description need not match its code.
     */
    private int statusCode;
    private long collectEndDate;
    private String statusDesc;

    public long getCollectEndDate() {
        return collectEndDate;
    }

    public void setCollectEndDate(long collectEndDate) {
        this.collectEndDate = collectEndDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getYearRate() {
        return yearRate;
    }

    public void setYearRate(float yearRate) {
        this.yearRate = yearRate;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getCompleteAmount() {
        return completeAmount;
    }

    public void setCompleteAmount(double completeAmount) {
        this.completeAmount = completeAmount;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public int getDeadLine() {
        return deadLine;
    }

    public void setDeadLine(int deadLine) {
        this.deadLine = deadLine;
    }

    public long getCollectStartDate() {
        return collectStartDate;
    }

    public void setCollectStartDate(long collectStartDate) {
        this.collectStartDate = collectStartDate;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    public boolean isGuarantee() {
        return guarantee;
    }

    public void setGuarantee(boolean guarantee) {
        this.guarantee = guarantee;
    }

    public String getIncomeType() {
        return incomeType;
    }

    public void setIncomeType(String incomeType) {
        this.incomeType = incomeType;
    }

    public String getAgreement() {
        return agreement;
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getRepatmentMethod() {
        return repatmentMethod;
    }

    public void setRepatmentMethod(String repatmentMethod) {
        this.repatmentMethod = repatmentMethod;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }
}
