package com.litesuits.orm.db.assit;

/**
 * Stand-in for LiteOrm's WHERE clause builder (see LiteOrm): a clause with ? placeholders and the
 * values bound to them, for the table of one entity class.
 */
public class WhereBuilder {

    private final Class<?> tableClass;
    private String where;
    private Object[] args = new Object[0];

    private WhereBuilder(Class<?> tableClass) {
        this.tableClass = tableClass;
    }

    public static WhereBuilder create(Class<?> tableClass) {
        return new WhereBuilder(tableClass);
    }

    public WhereBuilder where(String where, Object... args) {
        this.where = where;
        this.args = args;
        return this;
    }

    public Class<?> getTableClass() {
        return tableClass;
    }

    public String getWhere() {
        return where;
    }

    public Object[] getArgs() {
        return args;
    }
}
