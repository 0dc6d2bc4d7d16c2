package com.dorrarex.components.urlchecker;

/** The web filter's finer page categories. */
public enum UrlCategoryExt {
    Unknown, OnlineShopping, PaymentSystems, Chat, Forums, Games
}
