package com.dorrarex.components.financialcategorizer;

/** Tells financial sites apart; one per process. */
public final class FinancialCategorizer {
    private static final FinancialCategorizer instance = new FinancialCategorizer();

    private FinancialCategorizer() {
    }

    public static FinancialCategorizer getInstance() {
        return instance;
    }
}
