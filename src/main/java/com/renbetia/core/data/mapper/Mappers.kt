/*
 * Converts network DTOs into domain models for branches, categories, products, orders and users.
 * Most fields are copied across unchanged, but a product without a main image falls back to its
 * first gallery image, and order status strings go through OrderStatus.fromApi. Public product
 * DTOs get fixed values for the admin-only fields. Admin DTOs map to the same Product and Category
 * types, so the resulting model does not record which endpoint it came from. The public category
 * mapper passes no productCount or isActive, so those take the Category constructor's defaults.
 */
package com.renbetia.core.data.mapper

import com.renbetia.core.domain.model.Branch
import com.renbetia.core.domain.model.Category
import com.renbetia.core.domain.model.Order
import com.renbetia.core.domain.model.OrderStatus
import com.renbetia.core.domain.model.Product
import com.renbetia.core.domain.model.User
import com.renbetia.core.domain.repository.OrderDetail
import com.renbetia.core.domain.repository.OrderLine
import com.renbetia.core.network.dto.AdminCategoryDto
import com.renbetia.core.network.dto.AdminProductDto
import com.renbetia.core.network.dto.BranchDto
import com.renbetia.core.network.dto.CategoryDto
import com.renbetia.core.network.dto.OrderDetailDto
import com.renbetia.core.network.dto.OrderSummaryDto
import com.renbetia.core.network.dto.ProductDto
import com.renbetia.core.network.dto.UserDto

// ════════════════════════════════════════════════════════════════
// Mappers — DTO → Domain
// ════════════════════════════════════════════════════════════════

// ─── Branch ────────────────────────────────────────────────────

fun BranchDto.toDomain() = Branch(
    id       = id,
    name     = name,
    shortName = short,
    address  = address,
    phone    = phone,
    hours    = hours,
    colorHex = color,
    image    = image,
    siteUrl  = siteUrl
)

// ─── Category ──────────────────────────────────────────────────

fun CategoryDto.toDomain() = Category(
    id          = id,
    name        = name,
    slug        = slug,
    description = description,
    image       = image,
    parentId    = parentId,
    sortOrder   = sortOrder
)

// ─── Product ───────────────────────────────────────────────────

fun ProductDto.toDomain() = Product(
    id                = id,
    name              = name,
    slug              = slug,
    categoryId        = categoryId,
    categoryName      = categoryName,
    shortDescription  = shortDescription,
    description       = description,
    price             = price,
    discountPrice     = discountPrice,
    effectivePrice    = effectivePrice,
    onSale            = onSale,
    stock             = stock,
    inStock           = inStock,
    images            = images,
    image             = image ?: images.firstOrNull(),
    sku               = sku,
    featured          = featured,
    todayDelivery     = todayDelivery,
    isActive          = true,
    metaDescription   = null,
    metaKeywords      = null
)

fun AdminProductDto.toDomain() = Product(
    id               = id,
    name             = name,
    slug             = slug,
    categoryId       = categoryId,
    categoryName     = categoryName,
    shortDescription = shortDescription,
    description      = description,
    price            = price,
    discountPrice    = discountPrice,
    effectivePrice   = effectivePrice,
    onSale           = onSale,
    stock            = stock,
    inStock          = inStock,
    images           = images,
    image            = image ?: images.firstOrNull(),
    featured         = featured,
    todayDelivery    = todayDelivery,
    isActive         = isActive,
    metaDescription  = metaDescription,
    metaKeywords     = metaKeywords
)

// ─── Admin-side richer projections ────────────────────────────────

fun AdminCategoryDto.toDomain() = Category(
    id          = id,
    name        = name,
    slug        = slug,
    description = description,
    image       = image,
    parentId    = parentId,
    sortOrder   = sortOrder,
    productCount = productCount,
    isActive    = isActive
)

// ─── Order ─────────────────────────────────────────────────────

fun OrderSummaryDto.toDomain() = Order(
    id           = id,
    orderNumber  = orderNumber,
    totalAmount  = totalAmount,
    status       = OrderStatus.fromApi(status),
    paymentStatus= paymentStatus,
    deliveryDate = deliveryDate,
    createdAt    = createdAt,
    branch       = branch,
    branchName   = branchName
)

fun OrderDetailDto.toDomain() = OrderDetail(
    summary         = Order(
        id           = id,
        orderNumber  = orderNumber,
        totalAmount  = totalAmount,
        status       = OrderStatus.fromApi(status),
        paymentStatus= paymentStatus,
        deliveryDate = deliveryDate,
        createdAt    = createdAt,
        branch       = branch,
        branchName   = branchName
    ),
    customerName    = customerName,
    customerPhone   = customerPhone,
    deliveryAddress = deliveryAddress,
    items           = items.map { OrderLine(it.productId, it.productName, it.image, it.quantity, it.price) },
    notes           = notes,
    message         = message,
    chatThreadId    = chatThreadId
)

// ─── User ──────────────────────────────────────────────────────

fun UserDto.toDomain() = User(
    id      = id,
    name    = name,
    email   = email,
    phone   = phone,
    address = address,
    avatar  = avatar
)
