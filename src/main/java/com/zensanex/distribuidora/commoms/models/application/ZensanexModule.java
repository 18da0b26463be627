/*
 * Declares the fixed set of model classes that make up the app's Realm schema, so a configuration
 * built with this module sees only these classes. Migration edits some of them by their simple
 * class name, so renaming a class here means updating those name strings too.
 */
package com.zensanex.distribuidora.commoms.models.application;

import com.zensanex.distribuidora.commoms.models.AutomaticBid;
import com.zensanex.distribuidora.commoms.models.Item;
import com.zensanex.distribuidora.commoms.models.LastCreatedOrder;
import com.zensanex.distribuidora.commoms.models.company.Company;
import com.zensanex.distribuidora.commoms.models.company.CompanyAddress;
import com.zensanex.distribuidora.commoms.models.company.CompanyAddressHistory;
import com.zensanex.distribuidora.commoms.models.company.CompanyImage;
import com.zensanex.distribuidora.commoms.models.company.CompanyUser;
import com.zensanex.distribuidora.commoms.models.product.PackageKind;
import com.zensanex.distribuidora.commoms.models.product.Producer;
import com.zensanex.distribuidora.commoms.models.product.Product;
import com.zensanex.distribuidora.commoms.models.product.ProductBrand;
import com.zensanex.distribuidora.commoms.models.product.ProductCategory;
import com.zensanex.distribuidora.commoms.models.product.ProductFamily;
import com.zensanex.distribuidora.commoms.models.product.ProductGroup;
import com.zensanex.distribuidora.commoms.models.product.ProductStyle;
import com.zensanex.distribuidora.commoms.models.product.ProductType;
import com.zensanex.distribuidora.order.models.Bid;
import com.zensanex.distribuidora.order.models.BidItem;
import com.zensanex.distribuidora.order.models.Country;
import com.zensanex.distribuidora.order.models.Customer;
import com.zensanex.distribuidora.order.models.CustomerAddress;
import com.zensanex.distribuidora.order.models.Order;
import com.zensanex.distribuidora.order.models.OrderItem;
import com.zensanex.distribuidora.order.models.Payment;
import com.zensanex.distribuidora.order.models.PaymentFlag;
import com.zensanex.distribuidora.order.models.PaymentMethod;
import com.zensanex.distribuidora.order.models.State;
import com.zensanex.distribuidora.order.models.Town;
import com.zensanex.distribuidora.user.login.LoginResponse;

import io.realm.annotations.RealmModule;

/**
 * library = true makes this a library module, which Realm never picks up by itself; a
 * configuration has to name it explicitly. Package is written fully qualified because the simple
 * name would resolve to java.lang.Package, which every Java file imports implicitly. The list
 * draws on the company and product models, the order models and the login response. A class left
 * out of this list cannot be stored or queried through a configuration that uses only this module.
 */
@RealmModule(library = true, classes = {
        Company.class,
        CompanyAddress.class,
        CompanyAddressHistory.class,
        CompanyImage.class,
        CompanyUser.class,
        com.zensanex.distribuidora.commoms.models.product.Package.class,
        PackageKind.class,
        Producer.class,
        Product.class,
        ProductBrand.class,
        ProductCategory.class,
        ProductFamily.class,
        ProductGroup.class,
        ProductStyle.class,
        ProductType.class,
        AutomaticBid.class,
        Item.class,
        LastCreatedOrder.class,
        Bid.class,
        BidItem.class,
        Country.class,
        Customer.class,
        CustomerAddress.class,
        Order.class,
        OrderItem.class,
        Payment.class,
        PaymentFlag.class,
        PaymentMethod.class,
        State.class,
        Town.class,
        LoginResponse.class
})
public class ZensanexModule {

}
