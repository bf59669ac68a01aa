package com.litesuits.orm.db.assit;

/**
 * Stand-in for LiteOrm's query builder (see LiteOrm): the rows of one entity class's table, with
 * an optional WHERE clause (? placeholders and bound values), ORDER BY and LIMIT.
 */
public class QueryBuilder<T> {

    private final Class<T> queryClass;
    private String where;
    private Object[] args = new Object[0];
    private String orderBy;
    private String limit;

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
    }

    public QueryBuilder<T> where(String where, Object... args) {
        this.where = where;
        this.args = args;
        return this;
    }

    public QueryBuilder<T> orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    public QueryBuilder<T> limit(String limit) {
        this.limit = limit;
        return this;
    }

    public Class<T> getQueryClass() {
        return queryClass;
    }

    public String getWhere() {
        return where;
    }

    public Object[] getArgs() {
        return args;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public String getLimit() {
        return limit;
    }
}
