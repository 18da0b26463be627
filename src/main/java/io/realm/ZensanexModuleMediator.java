/*
 * Routes per-model persistence operations of the Realm library to the proxy class paired with each
 * of 31 model types, such as Order, Product and Company. The library calls in with a model class
 * or a model instance. Each dispatch method finds the model class, compares it by exact equality
 * against the models in turn, and forwards to a static method on that model's proxy. When nothing
 * matches, it throws the exception built by getMissingProxyClassException. The only shared state
 * is the read-only MODEL_CLASSES set, built once in the static block; newInstance also fills and
 * clears the BaseRealm object context around each proxy it constructs.
 */
package io.realm;

import android.util.JsonReader;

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
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@RealmModule
class ZensanexModuleMediator extends RealmProxyMediator {

    /**
     * Holds the 31 model classes this mediator knows about. getModelClasses returns this very
     * instance, so every caller shares one read-only set that is built once, when the class is
     * initialised, and never rebuilt.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // The HashSet starts with capacity 31, one slot per add below. Because it is a set, a
        // class added twice would count once. The set size therefore equals the 31 branches of
        // each dispatch chain only while every add names a different class.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(31);
        // Insertion order has no effect on membership tests in a HashSet. The dispatch chains
        // further down test the classes in this same sequence, which lets each chain be checked
        // against this list line by line.
        modelClasses.add(CompanyAddress.class);
        modelClasses.add(CompanyImage.class);
        modelClasses.add(Country.class);
        modelClasses.add(AutomaticBid.class);
        modelClasses.add(LastCreatedOrder.class);
        modelClasses.add(CustomerAddress.class);
        modelClasses.add(ProductCategory.class);
        modelClasses.add(ProductGroup.class);
        modelClasses.add(ProductBrand.class);
        modelClasses.add(Order.class);
        modelClasses.add(Town.class);
        // Package is written with its full path because an unqualified Package in Java resolves to
        // java.lang.Package, which every source file imports implicitly. Every branch for this
        // model below uses the same full spelling, both in the class test and in the cast.
        modelClasses.add(com.zensanex.distribuidora.commoms.models.product.Package.class);
        modelClasses.add(PackageKind.class);
        modelClasses.add(Customer.class);
        modelClasses.add(ProductStyle.class);
        modelClasses.add(PaymentMethod.class);
        modelClasses.add(Producer.class);
        modelClasses.add(ProductType.class);
        modelClasses.add(Company.class);
        modelClasses.add(State.class);
        modelClasses.add(ProductFamily.class);
        modelClasses.add(LoginResponse.class);
        modelClasses.add(Bid.class);
        modelClasses.add(Item.class);
        modelClasses.add(Product.class);
        modelClasses.add(PaymentFlag.class);
        modelClasses.add(CompanyAddressHistory.class);
        modelClasses.add(CompanyUser.class);
        modelClasses.add(Payment.class);
        modelClasses.add(BidItem.class);
        modelClasses.add(OrderItem.class);
        // Collections.unmodifiableSet makes add or remove on the view throw
        // UnsupportedOperationException, so no caller can change which models the mediator
        // reports. The local modelClasses reference ends with this block, leaving the view as the
        // only handle to the underlying set.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Builds, for each of the 31 models, the schema description its proxy expects, keyed by model
     * class. A new HashMap is created on every call, so a caller that edits the returned map does
     * not change what later calls return.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // Initial capacity 31 matches the number of put calls that follow; each key is a distinct
        // class, so no put overwrites another.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(31);
        // Each value comes from a static method on the model's proxy, so the expected column
        // layout is defined by the proxy and this method only collects it. A model missing from
        // these puts would be absent from the returned map even if MODEL_CLASSES lists it.
        infoMap.put(CompanyAddress.class, com_zensanex_distribuidora_commoms_models_company_CompanyAddressRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CompanyImage.class, com_zensanex_distribuidora_commoms_models_company_CompanyImageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Country.class, com_zensanex_distribuidora_order_models_CountryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AutomaticBid.class, com_zensanex_distribuidora_commoms_models_AutomaticBidRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(LastCreatedOrder.class, com_zensanex_distribuidora_commoms_models_LastCreatedOrderRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CustomerAddress.class, com_zensanex_distribuidora_order_models_CustomerAddressRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ProductCategory.class, com_zensanex_distribuidora_commoms_models_product_ProductCategoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ProductGroup.class, com_zensanex_distribuidora_commoms_models_product_ProductGroupRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ProductBrand.class, com_zensanex_distribuidora_commoms_models_product_ProductBrandRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Order.class, com_zensanex_distribuidora_order_models_OrderRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Town.class, com_zensanex_distribuidora_order_models_TownRealmProxy.getExpectedObjectSchemaInfo());
        // The key is the Package model class from the product package, spelled in full for the
        // reason given at its MODEL_CLASSES entry, not java.lang.Package.
        infoMap.put(com.zensanex.distribuidora.commoms.models.product.Package.class, com_zensanex_distribuidora_commoms_models_product_PackageRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PackageKind.class, com_zensanex_distribuidora_commoms_models_product_PackageKindRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Customer.class, com_zensanex_distribuidora_order_models_CustomerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ProductStyle.class, com_zensanex_distribuidora_commoms_models_product_ProductStyleRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PaymentMethod.class, com_zensanex_distribuidora_order_models_PaymentMethodRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Producer.class, com_zensanex_distribuidora_commoms_models_product_ProducerRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ProductType.class, com_zensanex_distribuidora_commoms_models_product_ProductTypeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Company.class, com_zensanex_distribuidora_commoms_models_company_CompanyRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(State.class, com_zensanex_distribuidora_order_models_StateRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ProductFamily.class, com_zensanex_distribuidora_commoms_models_product_ProductFamilyRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(LoginResponse.class, com_zensanex_distribuidora_user_login_LoginResponseRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Bid.class, com_zensanex_distribuidora_order_models_BidRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Item.class, com_zensanex_distribuidora_commoms_models_ItemRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Product.class, com_zensanex_distribuidora_commoms_models_product_ProductRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PaymentFlag.class, com_zensanex_distribuidora_order_models_PaymentFlagRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CompanyAddressHistory.class, com_zensanex_distribuidora_commoms_models_company_CompanyAddressHistoryRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CompanyUser.class, com_zensanex_distribuidora_commoms_models_company_CompanyUserRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(Payment.class, com_zensanex_distribuidora_order_models_PaymentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BidItem.class, com_zensanex_distribuidora_order_models_BidItemRealmProxy.getExpectedObjectSchemaInfo());
        // OrderItem is the last entry; after this put the map holds 31 keys, the same classes that
        // MODEL_CLASSES contains.
        infoMap.put(OrderItem.class, com_zensanex_distribuidora_order_models_OrderItemRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Returns the column metadata for one model class, built by that model's proxy from the
     * schemaInfo passed in. This method adds nothing beyond choosing the proxy, so two calls with
     * different schemaInfo values go to the same proxy method.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // The base-class check runs before any comparison, so an argument it rejects never reaches
        // the branch chain below.
        checkClass(clazz);

        // Branches compare with equals, so only the exact model class matches. A subclass, or a
        // proxy class such as the one newInstance constructs, fails every test and reaches the
        // throw at the end. Tests run top to bottom: OrderItem, the last candidate, is matched
        // only after 30 failed comparisons.
        if (clazz.equals(CompanyAddress.class)) {
            return com_zensanex_distribuidora_commoms_models_company_CompanyAddressRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(CompanyImage.class)) {
            return com_zensanex_distribuidora_commoms_models_company_CompanyImageRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Country.class)) {
            return com_zensanex_distribuidora_order_models_CountryRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(AutomaticBid.class)) {
            return com_zensanex_distribuidora_commoms_models_AutomaticBidRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(LastCreatedOrder.class)) {
            return com_zensanex_distribuidora_commoms_models_LastCreatedOrderRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(CustomerAddress.class)) {
            return com_zensanex_distribuidora_order_models_CustomerAddressRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ProductCategory.class)) {
            return com_zensanex_distribuidora_commoms_models_product_ProductCategoryRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ProductGroup.class)) {
            return com_zensanex_distribuidora_commoms_models_product_ProductGroupRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ProductBrand.class)) {
            return com_zensanex_distribuidora_commoms_models_product_ProductBrandRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Order.class)) {
            return com_zensanex_distribuidora_order_models_OrderRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Town.class)) {
            return com_zensanex_distribuidora_order_models_TownRealmProxy.createColumnInfo(schemaInfo);
        }
        // The class test names the product Package model by full path, so it matches that model
        // class.
        if (clazz.equals(com.zensanex.distribuidora.commoms.models.product.Package.class)) {
            return com_zensanex_distribuidora_commoms_models_product_PackageRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(PackageKind.class)) {
            return com_zensanex_distribuidora_commoms_models_product_PackageKindRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Customer.class)) {
            return com_zensanex_distribuidora_order_models_CustomerRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ProductStyle.class)) {
            return com_zensanex_distribuidora_commoms_models_product_ProductStyleRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(PaymentMethod.class)) {
            return com_zensanex_distribuidora_order_models_PaymentMethodRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Producer.class)) {
            return com_zensanex_distribuidora_commoms_models_product_ProducerRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ProductType.class)) {
            return com_zensanex_distribuidora_commoms_models_product_ProductTypeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Company.class)) {
            return com_zensanex_distribuidora_commoms_models_company_CompanyRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(State.class)) {
            return com_zensanex_distribuidora_order_models_StateRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(ProductFamily.class)) {
            return com_zensanex_distribuidora_commoms_models_product_ProductFamilyRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(LoginResponse.class)) {
            return com_zensanex_distribuidora_user_login_LoginResponseRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Bid.class)) {
            return com_zensanex_distribuidora_order_models_BidRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Item.class)) {
            return com_zensanex_distribuidora_commoms_models_ItemRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Product.class)) {
            return com_zensanex_distribuidora_commoms_models_product_ProductRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(PaymentFlag.class)) {
            return com_zensanex_distribuidora_order_models_PaymentFlagRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(CompanyAddressHistory.class)) {
            return com_zensanex_distribuidora_commoms_models_company_CompanyAddressHistoryRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(CompanyUser.class)) {
            return com_zensanex_distribuidora_commoms_models_company_CompanyUserRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(Payment.class)) {
            return com_zensanex_distribuidora_order_models_PaymentRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(BidItem.class)) {
            return com_zensanex_distribuidora_order_models_BidItemRealmProxy.createColumnInfo(schemaInfo);
        }
        // OrderItem is the final candidate; a class that fails here has failed all 31 tests and
        // drops to the throw.
        if (clazz.equals(OrderItem.class)) {
            return com_zensanex_distribuidora_order_models_OrderItemRealmProxy.createColumnInfo(schemaInfo);
        }
        // Reached only when clazz equals none of the 31 model classes.
        // getMissingProxyClassException builds the exception and this method throws it, so a
        // caller never receives a null ColumnInfo for an unknown class.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Maps a model class to its name using one string literal per branch, rather than calling
     * clazz.getSimpleName(). Renaming a model class in Java therefore leaves the returned name
     * unchanged until the matching literal is edited as well.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(CompanyAddress.class)) {
            // For example, CompanyAddress.class yields "CompanyAddress" and OrderItem.class yields
            // "OrderItem". In every branch of this method the literal equals the simple Java name
            // of the tested class.
            return "CompanyAddress";
        }
        if (clazz.equals(CompanyImage.class)) {
            return "CompanyImage";
        }
        if (clazz.equals(Country.class)) {
            return "Country";
        }
        if (clazz.equals(AutomaticBid.class)) {
            return "AutomaticBid";
        }
        if (clazz.equals(LastCreatedOrder.class)) {
            return "LastCreatedOrder";
        }
        if (clazz.equals(CustomerAddress.class)) {
            return "CustomerAddress";
        }
        if (clazz.equals(ProductCategory.class)) {
            return "ProductCategory";
        }
        if (clazz.equals(ProductGroup.class)) {
            return "ProductGroup";
        }
        if (clazz.equals(ProductBrand.class)) {
            return "ProductBrand";
        }
        if (clazz.equals(Order.class)) {
            return "Order";
        }
        if (clazz.equals(Town.class)) {
            return "Town";
        }
        if (clazz.equals(com.zensanex.distribuidora.commoms.models.product.Package.class)) {
            // The class test uses the full package path, but the returned name is only "Package",
            // the same short form every other branch returns.
            return "Package";
        }
        if (clazz.equals(PackageKind.class)) {
            return "PackageKind";
        }
        if (clazz.equals(Customer.class)) {
            return "Customer";
        }
        if (clazz.equals(ProductStyle.class)) {
            return "ProductStyle";
        }
        if (clazz.equals(PaymentMethod.class)) {
            return "PaymentMethod";
        }
        if (clazz.equals(Producer.class)) {
            return "Producer";
        }
        if (clazz.equals(ProductType.class)) {
            return "ProductType";
        }
        if (clazz.equals(Company.class)) {
            return "Company";
        }
        if (clazz.equals(State.class)) {
            return "State";
        }
        if (clazz.equals(ProductFamily.class)) {
            return "ProductFamily";
        }
        if (clazz.equals(LoginResponse.class)) {
            return "LoginResponse";
        }
        if (clazz.equals(Bid.class)) {
            return "Bid";
        }
        if (clazz.equals(Item.class)) {
            return "Item";
        }
        if (clazz.equals(Product.class)) {
            return "Product";
        }
        if (clazz.equals(PaymentFlag.class)) {
            return "PaymentFlag";
        }
        if (clazz.equals(CompanyAddressHistory.class)) {
            return "CompanyAddressHistory";
        }
        if (clazz.equals(CompanyUser.class)) {
            return "CompanyUser";
        }
        if (clazz.equals(Payment.class)) {
            return "Payment";
        }
        if (clazz.equals(BidItem.class)) {
            return "BidItem";
        }
        if (clazz.equals(OrderItem.class)) {
            return "OrderItem";
        }
        // As in createColumnInfo, an unknown class ends in the exception from
        // getMissingProxyClassException and never in a null name.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates an empty proxy for a model class and binds it to an existing row. The proxy
     * constructors take no arguments, so the realm, row, column info, default-value flag and
     * excluded field list are not passed to them. Instead these values are placed in the BaseRealm
     * object context for the duration of this call, where the new proxy can find them.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // BaseRealm.objectContext is thread-local, so the context fetched here belongs to the
        // calling thread. Calls running on other threads work on their own contexts and do not
        // overwrite these values.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // baseRealm arrives typed as Object and is cast to BaseRealm here. A value of another
            // type throws ClassCastException before any proxy is built, and because this line is
            // inside the try, the finally block still clears the context.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // The class check sits inside the try and after the context has been filled. If it
            // throws, the finally block still empties the context.
            checkClass(clazz);

            // The test uses the caller's clazz, while the context already holds the row. If no
            // branch matches, that row is never wrapped in a proxy.
            if (clazz.equals(CompanyAddress.class)) {
                // clazz.cast converts the new proxy to the requested model type. It does not fail
                // here because the proxy built in this branch is a subclass of CompanyAddress, the
                // same parent-child link that lets copyOrUpdate recover the model class through
                // getSuperclass.
                return clazz.cast(new com_zensanex_distribuidora_commoms_models_company_CompanyAddressRealmProxy());
            }
            if (clazz.equals(CompanyImage.class)) {
                return clazz.cast(new com_zensanex_distribuidora_commoms_models_company_CompanyImageRealmProxy());
            }
            if (clazz.equals(Country.class)) {
                return clazz.cast(new com_zensanex_distribuidora_order_models_CountryRealmProxy());
            }
            if (clazz.equals(AutomaticBid.class)) {
                return clazz.cast(new com_zensanex_distribuidora_commoms_models_AutomaticBidRealmProxy());
            }
            if (clazz.equals(LastCreatedOrder.class)) {
                return clazz.cast(new com_zensanex_distribuidora_commoms_models_LastCreatedOrderRealmProxy());
            }
            if (clazz.equals(CustomerAddress.class)) {
                return clazz.cast(new com_zensanex_distribuidora_order_models_CustomerAddressRealmProxy());
            }
            if (clazz.equals(ProductCategory.class)) {
                return clazz.cast(new com_zensanex_distribuidora_commoms_models_product_ProductCategoryRealmProxy());
            }
            if (clazz.equals(ProductGroup.class)) {
                return clazz.cast(new com_zensanex_distribuidora_commoms_models_product_ProductGroupRealmProxy());
            }
            if (clazz.equals(ProductBrand.class)) {
                return clazz.cast(new com_zensanex_distribuidora_commoms_models_product_ProductBrandRealmProxy());
            }
            if (clazz.equals(Order.class)) {
                return clazz.cast(new com_zensanex_distribuidora_order_models_OrderRealmProxy());
            }
            if (clazz.equals(Town.class)) {
                return clazz.cast(new com_zensanex_distribuidora_order_models_TownRealmProxy());
            }
            if (clazz.equals(com.zensanex.distribuidora.commoms.models.product.Package.class)) {
                // The cast target is the Package model class spelled in full, matching the test
                // just above it.
                return clazz.cast(new com_zensanex_distribuidora_commoms_models_product_PackageRealmProxy());
            }
            if (clazz.equals(PackageKind.class)) {
                return clazz.cast(new com_zensanex_distribuidora_commoms_models_product_PackageKindRealmProxy());
            }
            if (clazz.equals(Customer.class)) {
                return clazz.cast(new com_zensanex_distribuidora_order_models_CustomerRealmProxy());
            }
            if (clazz.equals(ProductStyle.class)) {
                return clazz.cast(new com_zensanex_distribuidora_commoms_models_product_ProductStyleRealmProxy());
            }
            if (clazz.equals(PaymentMethod.class)) {
                return clazz.cast(new com_zensanex_distribuidora_order_models_PaymentMethodRealmProxy());
            }
            if (clazz.equals(Producer.class)) {
                return clazz.cast(new com_zensanex_distribuidora_commoms_models_product_ProducerRealmProxy());
            }
            if (clazz.equals(ProductType.class)) {
                return clazz.cast(new com_zensanex_distribuidora_commoms_models_product_ProductTypeRealmProxy());
            }
            if (clazz.equals(Company.class)) {
                return clazz.cast(new com_zensanex_distribuidora_commoms_models_company_CompanyRealmProxy());
            }
            if (clazz.equals(State.class)) {
                return clazz.cast(new com_zensanex_distribuidora_order_models_StateRealmProxy());
            }
            if (clazz.equals(ProductFamily.class)) {
                return clazz.cast(new com_zensanex_distribuidora_commoms_models_product_ProductFamilyRealmProxy());
            }
            if (clazz.equals(LoginResponse.class)) {
                return clazz.cast(new com_zensanex_distribuidora_user_login_LoginResponseRealmProxy());
            }
            if (clazz.equals(Bid.class)) {
                return clazz.cast(new com_zensanex_distribuidora_order_models_BidRealmProxy());
            }
            if (clazz.equals(Item.class)) {
                return clazz.cast(new com_zensanex_distribuidora_commoms_models_ItemRealmProxy());
            }
            if (clazz.equals(Product.class)) {
                return clazz.cast(new com_zensanex_distribuidora_commoms_models_product_ProductRealmProxy());
            }
            if (clazz.equals(PaymentFlag.class)) {
                return clazz.cast(new com_zensanex_distribuidora_order_models_PaymentFlagRealmProxy());
            }
            if (clazz.equals(CompanyAddressHistory.class)) {
                return clazz.cast(new com_zensanex_distribuidora_commoms_models_company_CompanyAddressHistoryRealmProxy());
            }
            if (clazz.equals(CompanyUser.class)) {
                return clazz.cast(new com_zensanex_distribuidora_commoms_models_company_CompanyUserRealmProxy());
            }
            if (clazz.equals(Payment.class)) {
                return clazz.cast(new com_zensanex_distribuidora_order_models_PaymentRealmProxy());
            }
            if (clazz.equals(BidItem.class)) {
                return clazz.cast(new com_zensanex_distribuidora_order_models_BidItemRealmProxy());
            }
            if (clazz.equals(OrderItem.class)) {
                return clazz.cast(new com_zensanex_distribuidora_order_models_OrderItemRealmProxy());
            }
            // This throw also passes through the finally block, so an unknown class leaves no
            // realm, row or column info behind in the context of this thread.
            throw getMissingProxyClassException(clazz);
        } finally {
            // Clearing runs whether the constructor returned or threw. The values from this call
            // are therefore held only while its proxy is being created, and later code on the same
            // thread that reads the context does not find this call's row.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable set itself, not a copy, so repeated calls return the same
     * instance and cost only the field read.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies an object into the realm, or updates the stored copy when update is true, by
     * delegating to the proxy of the object's model class. The update flag and the cache map are
     * passed through unchanged; this method reads neither.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (obj instanceof RealmObjectProxy) ? (Class<E>) obj.getClass().getSuperclass() : (Class<E>) obj.getClass();

        // The class comes from the object, not from a caller argument, and no checkClass call is
        // made. A proxy instance of Order reports its proxy class, whose superclass is
        // Order.class, while a plain Order already reports Order.class. The cast (CompanyAddress)
        // obj cannot fail in this branch, because clazz equal to CompanyAddress.class means obj is
        // a CompanyAddress or a proxy subclass of it.
        if (clazz.equals(CompanyAddress.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_company_CompanyAddressRealmProxy.copyOrUpdate(realm, (CompanyAddress) obj, update, cache));
        }
        if (clazz.equals(CompanyImage.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_company_CompanyImageRealmProxy.copyOrUpdate(realm, (CompanyImage) obj, update, cache));
        }
        if (clazz.equals(Country.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_CountryRealmProxy.copyOrUpdate(realm, (Country) obj, update, cache));
        }
        if (clazz.equals(AutomaticBid.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_AutomaticBidRealmProxy.copyOrUpdate(realm, (AutomaticBid) obj, update, cache));
        }
        if (clazz.equals(LastCreatedOrder.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_LastCreatedOrderRealmProxy.copyOrUpdate(realm, (LastCreatedOrder) obj, update, cache));
        }
        if (clazz.equals(CustomerAddress.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_CustomerAddressRealmProxy.copyOrUpdate(realm, (CustomerAddress) obj, update, cache));
        }
        if (clazz.equals(ProductCategory.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_ProductCategoryRealmProxy.copyOrUpdate(realm, (ProductCategory) obj, update, cache));
        }
        if (clazz.equals(ProductGroup.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_ProductGroupRealmProxy.copyOrUpdate(realm, (ProductGroup) obj, update, cache));
        }
        if (clazz.equals(ProductBrand.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_ProductBrandRealmProxy.copyOrUpdate(realm, (ProductBrand) obj, update, cache));
        }
        if (clazz.equals(Order.class)) {
            // Worked case: an Order instance that is not a proxy has class Order. It fails the
            // nine earlier tests, from CompanyAddress through ProductBrand, and lands here. The
            // Order proxy's result is then cast back to E with clazz.cast.
            return clazz.cast(com_zensanex_distribuidora_order_models_OrderRealmProxy.copyOrUpdate(realm, (Order) obj, update, cache));
        }
        if (clazz.equals(Town.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_TownRealmProxy.copyOrUpdate(realm, (Town) obj, update, cache));
        }
        if (clazz.equals(com.zensanex.distribuidora.commoms.models.product.Package.class)) {
            // Both the class test and the argument cast name the Package model by full path before
            // the object reaches its proxy.
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_PackageRealmProxy.copyOrUpdate(realm, (com.zensanex.distribuidora.commoms.models.product.Package) obj, update, cache));
        }
        if (clazz.equals(PackageKind.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_PackageKindRealmProxy.copyOrUpdate(realm, (PackageKind) obj, update, cache));
        }
        if (clazz.equals(Customer.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_CustomerRealmProxy.copyOrUpdate(realm, (Customer) obj, update, cache));
        }
        if (clazz.equals(ProductStyle.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_ProductStyleRealmProxy.copyOrUpdate(realm, (ProductStyle) obj, update, cache));
        }
        if (clazz.equals(PaymentMethod.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_PaymentMethodRealmProxy.copyOrUpdate(realm, (PaymentMethod) obj, update, cache));
        }
        if (clazz.equals(Producer.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_ProducerRealmProxy.copyOrUpdate(realm, (Producer) obj, update, cache));
        }
        if (clazz.equals(ProductType.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_ProductTypeRealmProxy.copyOrUpdate(realm, (ProductType) obj, update, cache));
        }
        if (clazz.equals(Company.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_company_CompanyRealmProxy.copyOrUpdate(realm, (Company) obj, update, cache));
        }
        if (clazz.equals(State.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_StateRealmProxy.copyOrUpdate(realm, (State) obj, update, cache));
        }
        if (clazz.equals(ProductFamily.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_ProductFamilyRealmProxy.copyOrUpdate(realm, (ProductFamily) obj, update, cache));
        }
        if (clazz.equals(LoginResponse.class)) {
            return clazz.cast(com_zensanex_distribuidora_user_login_LoginResponseRealmProxy.copyOrUpdate(realm, (LoginResponse) obj, update, cache));
        }
        if (clazz.equals(Bid.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_BidRealmProxy.copyOrUpdate(realm, (Bid) obj, update, cache));
        }
        if (clazz.equals(Item.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_ItemRealmProxy.copyOrUpdate(realm, (Item) obj, update, cache));
        }
        if (clazz.equals(Product.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_ProductRealmProxy.copyOrUpdate(realm, (Product) obj, update, cache));
        }
        if (clazz.equals(PaymentFlag.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_PaymentFlagRealmProxy.copyOrUpdate(realm, (PaymentFlag) obj, update, cache));
        }
        if (clazz.equals(CompanyAddressHistory.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_company_CompanyAddressHistoryRealmProxy.copyOrUpdate(realm, (CompanyAddressHistory) obj, update, cache));
        }
        if (clazz.equals(CompanyUser.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_company_CompanyUserRealmProxy.copyOrUpdate(realm, (CompanyUser) obj, update, cache));
        }
        if (clazz.equals(Payment.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_PaymentRealmProxy.copyOrUpdate(realm, (Payment) obj, update, cache));
        }
        if (clazz.equals(BidItem.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_BidItemRealmProxy.copyOrUpdate(realm, (BidItem) obj, update, cache));
        }
        if (clazz.equals(OrderItem.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_OrderItemRealmProxy.copyOrUpdate(realm, (OrderItem) obj, update, cache));
        }
        // A null obj never gets this far. The instanceof test yields false, and the following
        // obj.getClass() throws NullPointerException. Only non-null objects of an unknown class
        // reach this throw.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Writes one object into the realm through its model's proxy and returns no managed copy. The
     * caller's cache map is forwarded as the same reference, so any entries the proxy adds are
     * still visible to the caller after the call returns.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

        // Unlike copyOrUpdate, this chain uses else-if and returns nothing. For a known class
        // exactly one branch runs, and the final else throws for any other class.
        if (clazz.equals(CompanyAddress.class)) {
            com_zensanex_distribuidora_commoms_models_company_CompanyAddressRealmProxy.insert(realm, (CompanyAddress) object, cache);
        } else if (clazz.equals(CompanyImage.class)) {
            com_zensanex_distribuidora_commoms_models_company_CompanyImageRealmProxy.insert(realm, (CompanyImage) object, cache);
        } else if (clazz.equals(Country.class)) {
            com_zensanex_distribuidora_order_models_CountryRealmProxy.insert(realm, (Country) object, cache);
        } else if (clazz.equals(AutomaticBid.class)) {
            com_zensanex_distribuidora_commoms_models_AutomaticBidRealmProxy.insert(realm, (AutomaticBid) object, cache);
        } else if (clazz.equals(LastCreatedOrder.class)) {
            com_zensanex_distribuidora_commoms_models_LastCreatedOrderRealmProxy.insert(realm, (LastCreatedOrder) object, cache);
        } else if (clazz.equals(CustomerAddress.class)) {
            com_zensanex_distribuidora_order_models_CustomerAddressRealmProxy.insert(realm, (CustomerAddress) object, cache);
        } else if (clazz.equals(ProductCategory.class)) {
            com_zensanex_distribuidora_commoms_models_product_ProductCategoryRealmProxy.insert(realm, (ProductCategory) object, cache);
        } else if (clazz.equals(ProductGroup.class)) {
            com_zensanex_distribuidora_commoms_models_product_ProductGroupRealmProxy.insert(realm, (ProductGroup) object, cache);
        } else if (clazz.equals(ProductBrand.class)) {
            com_zensanex_distribuidora_commoms_models_product_ProductBrandRealmProxy.insert(realm, (ProductBrand) object, cache);
        } else if (clazz.equals(Order.class)) {
            // A managed Order resolves to Order.class through getSuperclass before this test.
            // Proxy instances and plain instances of the same model therefore take one route.
            com_zensanex_distribuidora_order_models_OrderRealmProxy.insert(realm, (Order) object, cache);
        } else if (clazz.equals(Town.class)) {
            com_zensanex_distribuidora_order_models_TownRealmProxy.insert(realm, (Town) object, cache);
        } else if (clazz.equals(com.zensanex.distribuidora.commoms.models.product.Package.class)) {
            com_zensanex_distribuidora_commoms_models_product_PackageRealmProxy.insert(realm, (com.zensanex.distribuidora.commoms.models.product.Package) object, cache);
        } else if (clazz.equals(PackageKind.class)) {
            com_zensanex_distribuidora_commoms_models_product_PackageKindRealmProxy.insert(realm, (PackageKind) object, cache);
        } else if (clazz.equals(Customer.class)) {
            com_zensanex_distribuidora_order_models_CustomerRealmProxy.insert(realm, (Customer) object, cache);
        } else if (clazz.equals(ProductStyle.class)) {
            com_zensanex_distribuidora_commoms_models_product_ProductStyleRealmProxy.insert(realm, (ProductStyle) object, cache);
        } else if (clazz.equals(PaymentMethod.class)) {
            com_zensanex_distribuidora_order_models_PaymentMethodRealmProxy.insert(realm, (PaymentMethod) object, cache);
        } else if (clazz.equals(Producer.class)) {
            com_zensanex_distribuidora_commoms_models_product_ProducerRealmProxy.insert(realm, (Producer) object, cache);
        } else if (clazz.equals(ProductType.class)) {
            com_zensanex_distribuidora_commoms_models_product_ProductTypeRealmProxy.insert(realm, (ProductType) object, cache);
        } else if (clazz.equals(Company.class)) {
            com_zensanex_distribuidora_commoms_models_company_CompanyRealmProxy.insert(realm, (Company) object, cache);
        } else if (clazz.equals(State.class)) {
            com_zensanex_distribuidora_order_models_StateRealmProxy.insert(realm, (State) object, cache);
        } else if (clazz.equals(ProductFamily.class)) {
            com_zensanex_distribuidora_commoms_models_product_ProductFamilyRealmProxy.insert(realm, (ProductFamily) object, cache);
        } else if (clazz.equals(LoginResponse.class)) {
            com_zensanex_distribuidora_user_login_LoginResponseRealmProxy.insert(realm, (LoginResponse) object, cache);
        } else if (clazz.equals(Bid.class)) {
            com_zensanex_distribuidora_order_models_BidRealmProxy.insert(realm, (Bid) object, cache);
        } else if (clazz.equals(Item.class)) {
            com_zensanex_distribuidora_commoms_models_ItemRealmProxy.insert(realm, (Item) object, cache);
        } else if (clazz.equals(Product.class)) {
            com_zensanex_distribuidora_commoms_models_product_ProductRealmProxy.insert(realm, (Product) object, cache);
        } else if (clazz.equals(PaymentFlag.class)) {
            com_zensanex_distribuidora_order_models_PaymentFlagRealmProxy.insert(realm, (PaymentFlag) object, cache);
        } else if (clazz.equals(CompanyAddressHistory.class)) {
            com_zensanex_distribuidora_commoms_models_company_CompanyAddressHistoryRealmProxy.insert(realm, (CompanyAddressHistory) object, cache);
        } else if (clazz.equals(CompanyUser.class)) {
            com_zensanex_distribuidora_commoms_models_company_CompanyUserRealmProxy.insert(realm, (CompanyUser) object, cache);
        } else if (clazz.equals(Payment.class)) {
            com_zensanex_distribuidora_order_models_PaymentRealmProxy.insert(realm, (Payment) object, cache);
        } else if (clazz.equals(BidItem.class)) {
            com_zensanex_distribuidora_order_models_BidItemRealmProxy.insert(realm, (BidItem) object, cache);
        } else if (clazz.equals(OrderItem.class)) {
            com_zensanex_distribuidora_order_models_OrderItemRealmProxy.insert(realm, (OrderItem) object, cache);
        } else {
            // As in copyOrUpdate, a null object fails earlier, at object.getClass(). For an
            // unknown class, nothing has been written yet when this throw runs.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection, keyed on the class of its first element. That element goes
     * through the single-object proxy insert. The iterator, already advanced past it, is then
     * handed to the same proxy's iterator-based insert for the remaining elements.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator serves both phases. Because next() is called on it once before the batch
        // call, the batch insert starts at the second element and does not see the first again.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // The cache is created per call, sized to the collection, and shared by the single and
        // batch phases, so the batch call receives whatever the first insert recorded. Being
        // local, nothing in it carries over to a later insert call.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips the whole block. No class is resolved, no proxy is called and
        // no exception is thrown, so inserting an empty list changes nothing.
        if (iterator.hasNext()) {
            // The first element determines the proxy type used for the rest.
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // Routes the first element with the same exact-class chain as the single-object
            // insert. That includes the final else, which throws for an unknown class before any
            // batch work begins.
            if (clazz.equals(CompanyAddress.class)) {
                com_zensanex_distribuidora_commoms_models_company_CompanyAddressRealmProxy.insert(realm, (CompanyAddress) object, cache);
            } else if (clazz.equals(CompanyImage.class)) {
                com_zensanex_distribuidora_commoms_models_company_CompanyImageRealmProxy.insert(realm, (CompanyImage) object, cache);
            } else if (clazz.equals(Country.class)) {
                com_zensanex_distribuidora_order_models_CountryRealmProxy.insert(realm, (Country) object, cache);
            } else if (clazz.equals(AutomaticBid.class)) {
                com_zensanex_distribuidora_commoms_models_AutomaticBidRealmProxy.insert(realm, (AutomaticBid) object, cache);
            } else if (clazz.equals(LastCreatedOrder.class)) {
                com_zensanex_distribuidora_commoms_models_LastCreatedOrderRealmProxy.insert(realm, (LastCreatedOrder) object, cache);
            } else if (clazz.equals(CustomerAddress.class)) {
                com_zensanex_distribuidora_order_models_CustomerAddressRealmProxy.insert(realm, (CustomerAddress) object, cache);
            } else if (clazz.equals(ProductCategory.class)) {
                com_zensanex_distribuidora_commoms_models_product_ProductCategoryRealmProxy.insert(realm, (ProductCategory) object, cache);
            } else if (clazz.equals(ProductGroup.class)) {
                com_zensanex_distribuidora_commoms_models_product_ProductGroupRealmProxy.insert(realm, (ProductGroup) object, cache);
            } else if (clazz.equals(ProductBrand.class)) {
                com_zensanex_distribuidora_commoms_models_product_ProductBrandRealmProxy.insert(realm, (ProductBrand) object, cache);
            } else if (clazz.equals(Order.class)) {
                com_zensanex_distribuidora_order_models_OrderRealmProxy.insert(realm, (Order) object, cache);
            } else if (clazz.equals(Town.class)) {
                com_zensanex_distribuidora_order_models_TownRealmProxy.insert(realm, (Town) object, cache);
            } else if (clazz.equals(com.zensanex.distribuidora.commoms.models.product.Package.class)) {
                com_zensanex_distribuidora_commoms_models_product_PackageRealmProxy.insert(realm, (com.zensanex.distribuidora.commoms.models.product.Package) object, cache);
            } else if (clazz.equals(PackageKind.class)) {
                com_zensanex_distribuidora_commoms_models_product_PackageKindRealmProxy.insert(realm, (PackageKind) object, cache);
            } else if (clazz.equals(Customer.class)) {
                com_zensanex_distribuidora_order_models_CustomerRealmProxy.insert(realm, (Customer) object, cache);
            } else if (clazz.equals(ProductStyle.class)) {
                com_zensanex_distribuidora_commoms_models_product_ProductStyleRealmProxy.insert(realm, (ProductStyle) object, cache);
            } else if (clazz.equals(PaymentMethod.class)) {
                com_zensanex_distribuidora_order_models_PaymentMethodRealmProxy.insert(realm, (PaymentMethod) object, cache);
            } else if (clazz.equals(Producer.class)) {
                com_zensanex_distribuidora_commoms_models_product_ProducerRealmProxy.insert(realm, (Producer) object, cache);
            } else if (clazz.equals(ProductType.class)) {
                com_zensanex_distribuidora_commoms_models_product_ProductTypeRealmProxy.insert(realm, (ProductType) object, cache);
            } else if (clazz.equals(Company.class)) {
                com_zensanex_distribuidora_commoms_models_company_CompanyRealmProxy.insert(realm, (Company) object, cache);
            } else if (clazz.equals(State.class)) {
                com_zensanex_distribuidora_order_models_StateRealmProxy.insert(realm, (State) object, cache);
            } else if (clazz.equals(ProductFamily.class)) {
                com_zensanex_distribuidora_commoms_models_product_ProductFamilyRealmProxy.insert(realm, (ProductFamily) object, cache);
            } else if (clazz.equals(LoginResponse.class)) {
                com_zensanex_distribuidora_user_login_LoginResponseRealmProxy.insert(realm, (LoginResponse) object, cache);
            } else if (clazz.equals(Bid.class)) {
                com_zensanex_distribuidora_order_models_BidRealmProxy.insert(realm, (Bid) object, cache);
            } else if (clazz.equals(Item.class)) {
                com_zensanex_distribuidora_commoms_models_ItemRealmProxy.insert(realm, (Item) object, cache);
            } else if (clazz.equals(Product.class)) {
                com_zensanex_distribuidora_commoms_models_product_ProductRealmProxy.insert(realm, (Product) object, cache);
            } else if (clazz.equals(PaymentFlag.class)) {
                com_zensanex_distribuidora_order_models_PaymentFlagRealmProxy.insert(realm, (PaymentFlag) object, cache);
            } else if (clazz.equals(CompanyAddressHistory.class)) {
                com_zensanex_distribuidora_commoms_models_company_CompanyAddressHistoryRealmProxy.insert(realm, (CompanyAddressHistory) object, cache);
            } else if (clazz.equals(CompanyUser.class)) {
                com_zensanex_distribuidora_commoms_models_company_CompanyUserRealmProxy.insert(realm, (CompanyUser) object, cache);
            } else if (clazz.equals(Payment.class)) {
                com_zensanex_distribuidora_order_models_PaymentRealmProxy.insert(realm, (Payment) object, cache);
            } else if (clazz.equals(BidItem.class)) {
                com_zensanex_distribuidora_order_models_BidItemRealmProxy.insert(realm, (BidItem) object, cache);
            } else if (clazz.equals(OrderItem.class)) {
                com_zensanex_distribuidora_order_models_OrderItemRealmProxy.insert(realm, (OrderItem) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // For a one-element collection hasNext is false here and the batch call is skipped, so
            // the single insert above was the only write.
            if (iterator.hasNext()) {
                // The second chain tests the same clazz again, now choosing the iterator overload
                // of the proxy's insert. The class found for the first element decides which proxy
                // handles all remaining elements.
                if (clazz.equals(CompanyAddress.class)) {
                    com_zensanex_distribuidora_commoms_models_company_CompanyAddressRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CompanyImage.class)) {
                    com_zensanex_distribuidora_commoms_models_company_CompanyImageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Country.class)) {
                    com_zensanex_distribuidora_order_models_CountryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AutomaticBid.class)) {
                    com_zensanex_distribuidora_commoms_models_AutomaticBidRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(LastCreatedOrder.class)) {
                    com_zensanex_distribuidora_commoms_models_LastCreatedOrderRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CustomerAddress.class)) {
                    com_zensanex_distribuidora_order_models_CustomerAddressRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ProductCategory.class)) {
                    com_zensanex_distribuidora_commoms_models_product_ProductCategoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ProductGroup.class)) {
                    com_zensanex_distribuidora_commoms_models_product_ProductGroupRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ProductBrand.class)) {
                    com_zensanex_distribuidora_commoms_models_product_ProductBrandRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Order.class)) {
                    // Worked case: for a list of three Order objects, the chain above inserts the
                    // first, the iterator then points at the second, and this call handles the
                    // other two with the same cache map.
                    com_zensanex_distribuidora_order_models_OrderRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Town.class)) {
                    com_zensanex_distribuidora_order_models_TownRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.zensanex.distribuidora.commoms.models.product.Package.class)) {
                    com_zensanex_distribuidora_commoms_models_product_PackageRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PackageKind.class)) {
                    com_zensanex_distribuidora_commoms_models_product_PackageKindRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Customer.class)) {
                    com_zensanex_distribuidora_order_models_CustomerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ProductStyle.class)) {
                    com_zensanex_distribuidora_commoms_models_product_ProductStyleRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PaymentMethod.class)) {
                    com_zensanex_distribuidora_order_models_PaymentMethodRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Producer.class)) {
                    com_zensanex_distribuidora_commoms_models_product_ProducerRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ProductType.class)) {
                    com_zensanex_distribuidora_commoms_models_product_ProductTypeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Company.class)) {
                    com_zensanex_distribuidora_commoms_models_company_CompanyRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(State.class)) {
                    com_zensanex_distribuidora_order_models_StateRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ProductFamily.class)) {
                    com_zensanex_distribuidora_commoms_models_product_ProductFamilyRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(LoginResponse.class)) {
                    com_zensanex_distribuidora_user_login_LoginResponseRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Bid.class)) {
                    com_zensanex_distribuidora_order_models_BidRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Item.class)) {
                    com_zensanex_distribuidora_commoms_models_ItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Product.class)) {
                    com_zensanex_distribuidora_commoms_models_product_ProductRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PaymentFlag.class)) {
                    com_zensanex_distribuidora_order_models_PaymentFlagRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CompanyAddressHistory.class)) {
                    com_zensanex_distribuidora_commoms_models_company_CompanyAddressHistoryRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CompanyUser.class)) {
                    com_zensanex_distribuidora_commoms_models_company_CompanyUserRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(Payment.class)) {
                    com_zensanex_distribuidora_order_models_PaymentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BidItem.class)) {
                    com_zensanex_distribuidora_order_models_BidItemRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OrderItem.class)) {
                    com_zensanex_distribuidora_order_models_OrderItemRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Insert-or-update counterpart of the single-object insert. It uses the same class resolution
     * and the same branch sequence, but each branch calls the proxy's insertOrUpdate and returns
     * nothing.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (obj instanceof RealmObjectProxy) ? (Class<RealmModel>) obj.getClass().getSuperclass() : (Class<RealmModel>) obj.getClass();

        // Only the proxy method differs from the insert chain. Each cast cannot fail for the same
        // reason, since clazz equals the model class the branch tests.
        if (clazz.equals(CompanyAddress.class)) {
            com_zensanex_distribuidora_commoms_models_company_CompanyAddressRealmProxy.insertOrUpdate(realm, (CompanyAddress) obj, cache);
        } else if (clazz.equals(CompanyImage.class)) {
            com_zensanex_distribuidora_commoms_models_company_CompanyImageRealmProxy.insertOrUpdate(realm, (CompanyImage) obj, cache);
        } else if (clazz.equals(Country.class)) {
            com_zensanex_distribuidora_order_models_CountryRealmProxy.insertOrUpdate(realm, (Country) obj, cache);
        } else if (clazz.equals(AutomaticBid.class)) {
            com_zensanex_distribuidora_commoms_models_AutomaticBidRealmProxy.insertOrUpdate(realm, (AutomaticBid) obj, cache);
        } else if (clazz.equals(LastCreatedOrder.class)) {
            com_zensanex_distribuidora_commoms_models_LastCreatedOrderRealmProxy.insertOrUpdate(realm, (LastCreatedOrder) obj, cache);
        } else if (clazz.equals(CustomerAddress.class)) {
            com_zensanex_distribuidora_order_models_CustomerAddressRealmProxy.insertOrUpdate(realm, (CustomerAddress) obj, cache);
        } else if (clazz.equals(ProductCategory.class)) {
            com_zensanex_distribuidora_commoms_models_product_ProductCategoryRealmProxy.insertOrUpdate(realm, (ProductCategory) obj, cache);
        } else if (clazz.equals(ProductGroup.class)) {
            com_zensanex_distribuidora_commoms_models_product_ProductGroupRealmProxy.insertOrUpdate(realm, (ProductGroup) obj, cache);
        } else if (clazz.equals(ProductBrand.class)) {
            com_zensanex_distribuidora_commoms_models_product_ProductBrandRealmProxy.insertOrUpdate(realm, (ProductBrand) obj, cache);
        } else if (clazz.equals(Order.class)) {
            // An Order that is a proxy instance and one that is not both resolve to Order.class
            // and reach this branch.
            com_zensanex_distribuidora_order_models_OrderRealmProxy.insertOrUpdate(realm, (Order) obj, cache);
        } else if (clazz.equals(Town.class)) {
            com_zensanex_distribuidora_order_models_TownRealmProxy.insertOrUpdate(realm, (Town) obj, cache);
        } else if (clazz.equals(com.zensanex.distribuidora.commoms.models.product.Package.class)) {
            com_zensanex_distribuidora_commoms_models_product_PackageRealmProxy.insertOrUpdate(realm, (com.zensanex.distribuidora.commoms.models.product.Package) obj, cache);
        } else if (clazz.equals(PackageKind.class)) {
            com_zensanex_distribuidora_commoms_models_product_PackageKindRealmProxy.insertOrUpdate(realm, (PackageKind) obj, cache);
        } else if (clazz.equals(Customer.class)) {
            com_zensanex_distribuidora_order_models_CustomerRealmProxy.insertOrUpdate(realm, (Customer) obj, cache);
        } else if (clazz.equals(ProductStyle.class)) {
            com_zensanex_distribuidora_commoms_models_product_ProductStyleRealmProxy.insertOrUpdate(realm, (ProductStyle) obj, cache);
        } else if (clazz.equals(PaymentMethod.class)) {
            com_zensanex_distribuidora_order_models_PaymentMethodRealmProxy.insertOrUpdate(realm, (PaymentMethod) obj, cache);
        } else if (clazz.equals(Producer.class)) {
            com_zensanex_distribuidora_commoms_models_product_ProducerRealmProxy.insertOrUpdate(realm, (Producer) obj, cache);
        } else if (clazz.equals(ProductType.class)) {
            com_zensanex_distribuidora_commoms_models_product_ProductTypeRealmProxy.insertOrUpdate(realm, (ProductType) obj, cache);
        } else if (clazz.equals(Company.class)) {
            com_zensanex_distribuidora_commoms_models_company_CompanyRealmProxy.insertOrUpdate(realm, (Company) obj, cache);
        } else if (clazz.equals(State.class)) {
            com_zensanex_distribuidora_order_models_StateRealmProxy.insertOrUpdate(realm, (State) obj, cache);
        } else if (clazz.equals(ProductFamily.class)) {
            com_zensanex_distribuidora_commoms_models_product_ProductFamilyRealmProxy.insertOrUpdate(realm, (ProductFamily) obj, cache);
        } else if (clazz.equals(LoginResponse.class)) {
            com_zensanex_distribuidora_user_login_LoginResponseRealmProxy.insertOrUpdate(realm, (LoginResponse) obj, cache);
        } else if (clazz.equals(Bid.class)) {
            com_zensanex_distribuidora_order_models_BidRealmProxy.insertOrUpdate(realm, (Bid) obj, cache);
        } else if (clazz.equals(Item.class)) {
            com_zensanex_distribuidora_commoms_models_ItemRealmProxy.insertOrUpdate(realm, (Item) obj, cache);
        } else if (clazz.equals(Product.class)) {
            com_zensanex_distribuidora_commoms_models_product_ProductRealmProxy.insertOrUpdate(realm, (Product) obj, cache);
        } else if (clazz.equals(PaymentFlag.class)) {
            com_zensanex_distribuidora_order_models_PaymentFlagRealmProxy.insertOrUpdate(realm, (PaymentFlag) obj, cache);
        } else if (clazz.equals(CompanyAddressHistory.class)) {
            com_zensanex_distribuidora_commoms_models_company_CompanyAddressHistoryRealmProxy.insertOrUpdate(realm, (CompanyAddressHistory) obj, cache);
        } else if (clazz.equals(CompanyUser.class)) {
            com_zensanex_distribuidora_commoms_models_company_CompanyUserRealmProxy.insertOrUpdate(realm, (CompanyUser) obj, cache);
        } else if (clazz.equals(Payment.class)) {
            com_zensanex_distribuidora_order_models_PaymentRealmProxy.insertOrUpdate(realm, (Payment) obj, cache);
        } else if (clazz.equals(BidItem.class)) {
            com_zensanex_distribuidora_order_models_BidItemRealmProxy.insertOrUpdate(realm, (BidItem) obj, cache);
        } else if (clazz.equals(OrderItem.class)) {
            com_zensanex_distribuidora_order_models_OrderItemRealmProxy.insertOrUpdate(realm, (OrderItem) obj, cache);
        } else {
            // An unknown class throws here before any proxy call, so nothing is written to the
            // realm by this method.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Collection form of insertOrUpdate, built like the collection insert. The first element picks
     * the model class and is handled alone, then the advanced iterator goes to the proxy's batch
     * insertOrUpdate for the rest.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // A new cache per call, sized to the collection and shared by the single and batch phases,
        // so the batch phase gets the map the first call used.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // With an empty collection this test fails and the method returns without resolving a
        // class or touching the realm.
        if (iterator.hasNext()) {
            // The first element determines the proxy type used for the rest.
            object = iterator.next();
            // This cast is correct because obj is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (object instanceof RealmObjectProxy) ? (Class<RealmModel>) object.getClass().getSuperclass() : (Class<RealmModel>) object.getClass();

            // The first element's class decides the branch for the whole collection. The final
            // else throws before the batch phase if that class is unknown.
            if (clazz.equals(CompanyAddress.class)) {
                com_zensanex_distribuidora_commoms_models_company_CompanyAddressRealmProxy.insertOrUpdate(realm, (CompanyAddress) object, cache);
            } else if (clazz.equals(CompanyImage.class)) {
                com_zensanex_distribuidora_commoms_models_company_CompanyImageRealmProxy.insertOrUpdate(realm, (CompanyImage) object, cache);
            } else if (clazz.equals(Country.class)) {
                com_zensanex_distribuidora_order_models_CountryRealmProxy.insertOrUpdate(realm, (Country) object, cache);
            } else if (clazz.equals(AutomaticBid.class)) {
                com_zensanex_distribuidora_commoms_models_AutomaticBidRealmProxy.insertOrUpdate(realm, (AutomaticBid) object, cache);
            } else if (clazz.equals(LastCreatedOrder.class)) {
                com_zensanex_distribuidora_commoms_models_LastCreatedOrderRealmProxy.insertOrUpdate(realm, (LastCreatedOrder) object, cache);
            } else if (clazz.equals(CustomerAddress.class)) {
                com_zensanex_distribuidora_order_models_CustomerAddressRealmProxy.insertOrUpdate(realm, (CustomerAddress) object, cache);
            } else if (clazz.equals(ProductCategory.class)) {
                com_zensanex_distribuidora_commoms_models_product_ProductCategoryRealmProxy.insertOrUpdate(realm, (ProductCategory) object, cache);
            } else if (clazz.equals(ProductGroup.class)) {
                com_zensanex_distribuidora_commoms_models_product_ProductGroupRealmProxy.insertOrUpdate(realm, (ProductGroup) object, cache);
            } else if (clazz.equals(ProductBrand.class)) {
                com_zensanex_distribuidora_commoms_models_product_ProductBrandRealmProxy.insertOrUpdate(realm, (ProductBrand) object, cache);
            } else if (clazz.equals(Order.class)) {
                com_zensanex_distribuidora_order_models_OrderRealmProxy.insertOrUpdate(realm, (Order) object, cache);
            } else if (clazz.equals(Town.class)) {
                com_zensanex_distribuidora_order_models_TownRealmProxy.insertOrUpdate(realm, (Town) object, cache);
            } else if (clazz.equals(com.zensanex.distribuidora.commoms.models.product.Package.class)) {
                com_zensanex_distribuidora_commoms_models_product_PackageRealmProxy.insertOrUpdate(realm, (com.zensanex.distribuidora.commoms.models.product.Package) object, cache);
            } else if (clazz.equals(PackageKind.class)) {
                com_zensanex_distribuidora_commoms_models_product_PackageKindRealmProxy.insertOrUpdate(realm, (PackageKind) object, cache);
            } else if (clazz.equals(Customer.class)) {
                com_zensanex_distribuidora_order_models_CustomerRealmProxy.insertOrUpdate(realm, (Customer) object, cache);
            } else if (clazz.equals(ProductStyle.class)) {
                com_zensanex_distribuidora_commoms_models_product_ProductStyleRealmProxy.insertOrUpdate(realm, (ProductStyle) object, cache);
            } else if (clazz.equals(PaymentMethod.class)) {
                com_zensanex_distribuidora_order_models_PaymentMethodRealmProxy.insertOrUpdate(realm, (PaymentMethod) object, cache);
            } else if (clazz.equals(Producer.class)) {
                com_zensanex_distribuidora_commoms_models_product_ProducerRealmProxy.insertOrUpdate(realm, (Producer) object, cache);
            } else if (clazz.equals(ProductType.class)) {
                com_zensanex_distribuidora_commoms_models_product_ProductTypeRealmProxy.insertOrUpdate(realm, (ProductType) object, cache);
            } else if (clazz.equals(Company.class)) {
                com_zensanex_distribuidora_commoms_models_company_CompanyRealmProxy.insertOrUpdate(realm, (Company) object, cache);
            } else if (clazz.equals(State.class)) {
                com_zensanex_distribuidora_order_models_StateRealmProxy.insertOrUpdate(realm, (State) object, cache);
            } else if (clazz.equals(ProductFamily.class)) {
                com_zensanex_distribuidora_commoms_models_product_ProductFamilyRealmProxy.insertOrUpdate(realm, (ProductFamily) object, cache);
            } else if (clazz.equals(LoginResponse.class)) {
                com_zensanex_distribuidora_user_login_LoginResponseRealmProxy.insertOrUpdate(realm, (LoginResponse) object, cache);
            } else if (clazz.equals(Bid.class)) {
                com_zensanex_distribuidora_order_models_BidRealmProxy.insertOrUpdate(realm, (Bid) object, cache);
            } else if (clazz.equals(Item.class)) {
                com_zensanex_distribuidora_commoms_models_ItemRealmProxy.insertOrUpdate(realm, (Item) object, cache);
            } else if (clazz.equals(Product.class)) {
                com_zensanex_distribuidora_commoms_models_product_ProductRealmProxy.insertOrUpdate(realm, (Product) object, cache);
            } else if (clazz.equals(PaymentFlag.class)) {
                com_zensanex_distribuidora_order_models_PaymentFlagRealmProxy.insertOrUpdate(realm, (PaymentFlag) object, cache);
            } else if (clazz.equals(CompanyAddressHistory.class)) {
                com_zensanex_distribuidora_commoms_models_company_CompanyAddressHistoryRealmProxy.insertOrUpdate(realm, (CompanyAddressHistory) object, cache);
            } else if (clazz.equals(CompanyUser.class)) {
                com_zensanex_distribuidora_commoms_models_company_CompanyUserRealmProxy.insertOrUpdate(realm, (CompanyUser) object, cache);
            } else if (clazz.equals(Payment.class)) {
                com_zensanex_distribuidora_order_models_PaymentRealmProxy.insertOrUpdate(realm, (Payment) object, cache);
            } else if (clazz.equals(BidItem.class)) {
                com_zensanex_distribuidora_order_models_BidItemRealmProxy.insertOrUpdate(realm, (BidItem) object, cache);
            } else if (clazz.equals(OrderItem.class)) {
                com_zensanex_distribuidora_order_models_OrderItemRealmProxy.insertOrUpdate(realm, (OrderItem) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // A batch phase runs only when a second element exists. For a collection of one, all
            // work ended with the single call above.
            if (iterator.hasNext()) {
                if (clazz.equals(CompanyAddress.class)) {
                    com_zensanex_distribuidora_commoms_models_company_CompanyAddressRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CompanyImage.class)) {
                    com_zensanex_distribuidora_commoms_models_company_CompanyImageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Country.class)) {
                    com_zensanex_distribuidora_order_models_CountryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AutomaticBid.class)) {
                    com_zensanex_distribuidora_commoms_models_AutomaticBidRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LastCreatedOrder.class)) {
                    com_zensanex_distribuidora_commoms_models_LastCreatedOrderRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CustomerAddress.class)) {
                    com_zensanex_distribuidora_order_models_CustomerAddressRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ProductCategory.class)) {
                    com_zensanex_distribuidora_commoms_models_product_ProductCategoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ProductGroup.class)) {
                    com_zensanex_distribuidora_commoms_models_product_ProductGroupRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ProductBrand.class)) {
                    com_zensanex_distribuidora_commoms_models_product_ProductBrandRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Order.class)) {
                    // Worked case: five Order objects give one single insertOrUpdate for the first
                    // and one batch call whose iterator starts at the second, covering the other
                    // four.
                    com_zensanex_distribuidora_order_models_OrderRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Town.class)) {
                    com_zensanex_distribuidora_order_models_TownRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.zensanex.distribuidora.commoms.models.product.Package.class)) {
                    com_zensanex_distribuidora_commoms_models_product_PackageRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PackageKind.class)) {
                    com_zensanex_distribuidora_commoms_models_product_PackageKindRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Customer.class)) {
                    com_zensanex_distribuidora_order_models_CustomerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ProductStyle.class)) {
                    com_zensanex_distribuidora_commoms_models_product_ProductStyleRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PaymentMethod.class)) {
                    com_zensanex_distribuidora_order_models_PaymentMethodRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Producer.class)) {
                    com_zensanex_distribuidora_commoms_models_product_ProducerRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ProductType.class)) {
                    com_zensanex_distribuidora_commoms_models_product_ProductTypeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Company.class)) {
                    com_zensanex_distribuidora_commoms_models_company_CompanyRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(State.class)) {
                    com_zensanex_distribuidora_order_models_StateRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ProductFamily.class)) {
                    com_zensanex_distribuidora_commoms_models_product_ProductFamilyRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(LoginResponse.class)) {
                    com_zensanex_distribuidora_user_login_LoginResponseRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Bid.class)) {
                    com_zensanex_distribuidora_order_models_BidRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Item.class)) {
                    com_zensanex_distribuidora_commoms_models_ItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Product.class)) {
                    com_zensanex_distribuidora_commoms_models_product_ProductRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PaymentFlag.class)) {
                    com_zensanex_distribuidora_order_models_PaymentFlagRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CompanyAddressHistory.class)) {
                    com_zensanex_distribuidora_commoms_models_company_CompanyAddressHistoryRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CompanyUser.class)) {
                    com_zensanex_distribuidora_commoms_models_company_CompanyUserRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(Payment.class)) {
                    com_zensanex_distribuidora_order_models_PaymentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BidItem.class)) {
                    com_zensanex_distribuidora_order_models_BidItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OrderItem.class)) {
                    com_zensanex_distribuidora_order_models_OrderItemRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Creates a model object from a JSONObject, or updates the stored one when update is true, by
     * forwarding realm, json and update to the model's proxy. A JSONException raised while the
     * proxy parses propagates to the caller unchanged.
     */
    @Override
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Here the class comes from the caller rather than from an object, so the base check runs
        // before the chain compares it against each model in turn.
        checkClass(clazz);

        // Each branch returns the proxy's result through clazz.cast, a checked cast that throws
        // ClassCastException if the returned object is not an instance of clazz.
        if (clazz.equals(CompanyAddress.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_company_CompanyAddressRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(CompanyImage.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_company_CompanyImageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Country.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_CountryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(AutomaticBid.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_AutomaticBidRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(LastCreatedOrder.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_LastCreatedOrderRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(CustomerAddress.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_CustomerAddressRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ProductCategory.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_ProductCategoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ProductGroup.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_ProductGroupRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ProductBrand.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_ProductBrandRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Order.class)) {
            // Order is the tenth test, so a request for Order.class passes nine failed comparisons
            // before its proxy starts parsing the json.
            return clazz.cast(com_zensanex_distribuidora_order_models_OrderRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Town.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_TownRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.zensanex.distribuidora.commoms.models.product.Package.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_PackageRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(PackageKind.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_PackageKindRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Customer.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_CustomerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ProductStyle.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_ProductStyleRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(PaymentMethod.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_PaymentMethodRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Producer.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_ProducerRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ProductType.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_ProductTypeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Company.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_company_CompanyRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(State.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_StateRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(ProductFamily.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_ProductFamilyRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(LoginResponse.class)) {
            return clazz.cast(com_zensanex_distribuidora_user_login_LoginResponseRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Bid.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_BidRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Item.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_ItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Product.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_ProductRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(PaymentFlag.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_PaymentFlagRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(CompanyAddressHistory.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_company_CompanyAddressHistoryRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(CompanyUser.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_company_CompanyUserRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(Payment.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_PaymentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(BidItem.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_BidItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(OrderItem.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_OrderItemRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // An unknown class throws before any proxy reads the JSONObject, so no object is created
        // or updated.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Builds a new model object by reading from an android.util.JsonReader through the model's
     * proxy. Unlike the JSONObject variant there is no update flag, and an IOException raised
     * while reading propagates to the caller.
     */
    @Override
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // The class check comes before any branch, so a rejected class is refused before any proxy
        // receives the reader.
        checkClass(clazz);

        // This method never reads from the reader itself; exactly one proxy, chosen by clazz,
        // receives it per call.
        if (clazz.equals(CompanyAddress.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_company_CompanyAddressRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(CompanyImage.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_company_CompanyImageRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Country.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_CountryRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(AutomaticBid.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_AutomaticBidRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(LastCreatedOrder.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_LastCreatedOrderRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(CustomerAddress.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_CustomerAddressRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ProductCategory.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_ProductCategoryRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ProductGroup.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_ProductGroupRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ProductBrand.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_ProductBrandRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Order.class)) {
            // A request for Order.class routes here, and the proxy's return value is cast to E by
            // clazz.cast.
            return clazz.cast(com_zensanex_distribuidora_order_models_OrderRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Town.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_TownRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.zensanex.distribuidora.commoms.models.product.Package.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_PackageRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(PackageKind.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_PackageKindRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Customer.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_CustomerRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ProductStyle.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_ProductStyleRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(PaymentMethod.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_PaymentMethodRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Producer.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_ProducerRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ProductType.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_ProductTypeRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Company.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_company_CompanyRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(State.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_StateRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(ProductFamily.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_ProductFamilyRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(LoginResponse.class)) {
            return clazz.cast(com_zensanex_distribuidora_user_login_LoginResponseRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Bid.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_BidRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Item.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_ItemRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Product.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_ProductRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(PaymentFlag.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_PaymentFlagRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(CompanyAddressHistory.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_company_CompanyAddressHistoryRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(CompanyUser.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_company_CompanyUserRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(Payment.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_PaymentRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(BidItem.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_BidItemRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(OrderItem.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_OrderItemRealmProxy.createUsingJsonStream(realm, reader));
        }
        // Reached when clazz matches no model. The reader has not been passed to any proxy when
        // this throw runs.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Makes a standalone copy of a realm object through its model's proxy, passing maxDepth and
     * the cache on. The model class is always taken as the superclass of the object's runtime
     * class, which expects realmObject to be a proxy instance.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        //noinspection unchecked
        Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Unlike copyOrUpdate there is no instanceof test. A non-proxy Order would resolve to its
        // own superclass instead of Order.class and end at the final throw, unless that superclass
        // were itself one of the listed models.
        if (clazz.equals(CompanyAddress.class)) {
            // The literal 0 is the starting depth handed to the proxy alongside maxDepth. Every
            // copy requested through this method therefore starts counting at the top object.
            return clazz.cast(com_zensanex_distribuidora_commoms_models_company_CompanyAddressRealmProxy.createDetachedCopy((CompanyAddress) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(CompanyImage.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_company_CompanyImageRealmProxy.createDetachedCopy((CompanyImage) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Country.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_CountryRealmProxy.createDetachedCopy((Country) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(AutomaticBid.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_AutomaticBidRealmProxy.createDetachedCopy((AutomaticBid) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(LastCreatedOrder.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_LastCreatedOrderRealmProxy.createDetachedCopy((LastCreatedOrder) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(CustomerAddress.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_CustomerAddressRealmProxy.createDetachedCopy((CustomerAddress) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ProductCategory.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_ProductCategoryRealmProxy.createDetachedCopy((ProductCategory) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ProductGroup.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_ProductGroupRealmProxy.createDetachedCopy((ProductGroup) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ProductBrand.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_ProductBrandRealmProxy.createDetachedCopy((ProductBrand) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Order.class)) {
            // For a managed Order, the superclass of its proxy class is Order.class, so a copy
            // request lands here after nine failed tests.
            return clazz.cast(com_zensanex_distribuidora_order_models_OrderRealmProxy.createDetachedCopy((Order) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Town.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_TownRealmProxy.createDetachedCopy((Town) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.zensanex.distribuidora.commoms.models.product.Package.class)) {
            // The cast targets the Package model by full path, consistent with the class test
            // above it.
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_PackageRealmProxy.createDetachedCopy((com.zensanex.distribuidora.commoms.models.product.Package) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(PackageKind.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_PackageKindRealmProxy.createDetachedCopy((PackageKind) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Customer.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_CustomerRealmProxy.createDetachedCopy((Customer) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ProductStyle.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_ProductStyleRealmProxy.createDetachedCopy((ProductStyle) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(PaymentMethod.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_PaymentMethodRealmProxy.createDetachedCopy((PaymentMethod) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Producer.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_ProducerRealmProxy.createDetachedCopy((Producer) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ProductType.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_ProductTypeRealmProxy.createDetachedCopy((ProductType) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Company.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_company_CompanyRealmProxy.createDetachedCopy((Company) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(State.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_StateRealmProxy.createDetachedCopy((State) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(ProductFamily.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_ProductFamilyRealmProxy.createDetachedCopy((ProductFamily) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(LoginResponse.class)) {
            return clazz.cast(com_zensanex_distribuidora_user_login_LoginResponseRealmProxy.createDetachedCopy((LoginResponse) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Bid.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_BidRealmProxy.createDetachedCopy((Bid) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Item.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_ItemRealmProxy.createDetachedCopy((Item) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Product.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_product_ProductRealmProxy.createDetachedCopy((Product) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(PaymentFlag.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_PaymentFlagRealmProxy.createDetachedCopy((PaymentFlag) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(CompanyAddressHistory.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_company_CompanyAddressHistoryRealmProxy.createDetachedCopy((CompanyAddressHistory) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(CompanyUser.class)) {
            return clazz.cast(com_zensanex_distribuidora_commoms_models_company_CompanyUserRealmProxy.createDetachedCopy((CompanyUser) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Payment.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_PaymentRealmProxy.createDetachedCopy((Payment) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(BidItem.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_BidItemRealmProxy.createDetachedCopy((BidItem) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(OrderItem.class)) {
            return clazz.cast(com_zensanex_distribuidora_order_models_OrderItemRealmProxy.createDetachedCopy((OrderItem) realmObject, 0, maxDepth, cache));
        }
        // Reached when the superclass matches no model. No copy is made, and this method adds
        // nothing to the cache before throwing.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Reports a fixed true regardless of any model class or argument; no other method in this
     * class reads it.
     */
    @Override
    public boolean transformerApplied() {
        // The value is a constant with no state or argument behind it, so every call returns the
        // same answer for all 31 models.
        return true;
    }
}
