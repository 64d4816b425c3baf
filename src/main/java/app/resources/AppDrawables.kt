/*
 * Defines one lazily built Compose Multiplatform DrawableResource per vector XML under
 * composeResources/app/drawable, and exposes most of them as read-only extension properties on
 * DrawableScope. Each private lazy holder builds its resource on the first read of value and
 * returns that same instance afterwards, and each public getter only forwards to its holder. The
 * DrawableScope receiver is never read, so it only groups the accessors under that type. The
 * opt-in is required because the DrawableResource and ResourceItem constructors used here are
 * marked InternalResourceApi, and JvmName puts the compiled top-level members into a class named
 * AppDrawables.
 */
@file:OptIn(InternalResourceApi::class)
@file:JvmName("AppDrawables")

package app.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * The lazy uses Kotlin's default synchronized mode, so even concurrent first reads create a single
 * DrawableResource. The id "drawable:at_hierarchy_circle" and the path repeat the XML's base name,
 * so renaming the file means editing both strings together.
 */
private val hierarchyCircleIcon = lazy { DrawableResource("drawable:at_hierarchy_circle", setOf(ResourceItem(emptySet(), "composeResources/app/drawable/at_hierarchy_circle.xml", -1L, -1L))) }
/**
 * Every read returns the cached instance, so two reads are equal by identity as well as by value.
 */
val DrawableScope.hierarchyCircle: DrawableResource get() = hierarchyCircleIcon.value

/**
 * ResourceItem gets an empty qualifier set, so this one file serves every locale, theme and
 * density, and with a single item in the set there is no variant to choose between.
 */
private val pencilBoxIcon = lazy { DrawableResource("drawable:at_pencil_box", setOf(ResourceItem(emptySet(), "composeResources/app/drawable/at_pencil_box.xml", -1L, -1L))) }
val DrawableScope.pencilBox: DrawableResource get() = pencilBoxIcon.value

/**
 * The two -1L values fill ResourceItem's offset and size arguments. Every entry here passes the
 * same pair, so a new entry should copy it unchanged.
 */
private val adminPanelSettingsIcon = lazy { DrawableResource("drawable:baseline_admin_panel_settings_24", setOf(ResourceItem(emptySet(), "composeResources/app/drawable/baseline_admin_panel_settings_24.xml", -1L, -1L))) }
val DrawableScope.adminPanelSettings: DrawableResource get() = adminPanelSettingsIcon.value

private val arrowDropDownCircleIcon = lazy { DrawableResource("drawable:baseline_arrow_drop_down_circle_24", setOf(ResourceItem(emptySet(), "composeResources/app/drawable/baseline_arrow_drop_down_circle_24.xml", -1L, -1L))) }
/**
 * The Kotlin name drops the baseline_ prefix and _24 suffix. Only the id and path strings reach
 * the resource lookup, so the property can be renamed without touching the XML.
 */
val DrawableScope.arrowDropDownCircle: DrawableResource get() = arrowDropDownCircleIcon.value

// Created at startup but exposed through no accessor
private val contentCutIcon = lazy { DrawableResource("drawable:baseline_content_cut_24", setOf(ResourceItem(emptySet(), "composeResources/app/drawable/baseline_content_cut_24.xml", -1L, -1L))) }

/**
 * The accessor done maps to baseline_done_24; the file name alone decides which drawable is
 * loaded.
 */
private val doneIcon = lazy { DrawableResource("drawable:baseline_done_24", setOf(ResourceItem(emptySet(), "composeResources/app/drawable/baseline_done_24.xml", -1L, -1L))) }
val DrawableScope.done: DrawableResource get() = doneIcon.value

private val dragHandleIcon = lazy { DrawableResource("drawable:baseline_drag_handle_24", setOf(ResourceItem(emptySet(), "composeResources/app/drawable/baseline_drag_handle_24.xml", -1L, -1L))) }
/**
 * dragHandle and reorder read separate files, so they can be changed independently of each other.
 */
val DrawableScope.dragHandle: DrawableResource get() = dragHandleIcon.value

private val emailIcon = lazy { DrawableResource("drawable:baseline_email_24", setOf(ResourceItem(emptySet(), "composeResources/app/drawable/baseline_email_24.xml", -1L, -1L))) }
val DrawableScope.email: DrawableResource get() = emailIcon.value

private val fileCopyIcon = lazy { DrawableResource("drawable:baseline_file_copy_24", setOf(ResourceItem(emptySet(), "composeResources/app/drawable/baseline_file_copy_24.xml", -1L, -1L))) }
/**
 * fileCopy reads baseline_file_copy_24.xml, and no accessor shown here reads
 * baseline_file_download_24.xml.
 */
val DrawableScope.fileCopy: DrawableResource get() = fileCopyIcon.value

// Created at startup but exposed through no accessor
private val fileDownloadIcon = lazy { DrawableResource("drawable:baseline_file_download_24", setOf(ResourceItem(emptySet(), "composeResources/app/drawable/baseline_file_download_24.xml", -1L, -1L))) }

// Created at startup but exposed through no accessor
private val personAddAltIcon = lazy { DrawableResource("drawable:baseline_person_add_alt_24", setOf(ResourceItem(emptySet(), "composeResources/app/drawable/baseline_person_add_alt_24.xml", -1L, -1L))) }

private val reorderIcon = lazy { DrawableResource("drawable:baseline_reorder_24", setOf(ResourceItem(emptySet(), "composeResources/app/drawable/baseline_reorder_24.xml", -1L, -1L))) }
val DrawableScope.reorder: DrawableResource get() = reorderIcon.value

private val warehouseIcon = lazy { DrawableResource("drawable:baseline_warehouse_24", setOf(ResourceItem(emptySet(), "composeResources/app/drawable/baseline_warehouse_24.xml", -1L, -1L))) }
/**
 * Like every getter here, warehouse takes no argument besides its receiver, and its result does
 * not vary with that receiver.
 */
val DrawableScope.warehouse: DrawableResource get() = warehouseIcon.value

private val cancelIcon = lazy { DrawableResource("drawable:cancel_24px", setOf(ResourceItem(emptySet(), "composeResources/app/drawable/cancel_24px.xml", -1L, -1L))) }
val DrawableScope.cancel: DrawableResource get() = cancelIcon.value

private val documentsIcon = lazy { DrawableResource("drawable:documents_thick", setOf(ResourceItem(emptySet(), "composeResources/app/drawable/documents_thick.xml", -1L, -1L))) }
/**
 * The accessor documents reads documents_thick.xml, so the suffix appears only in the id and path.
 */
val DrawableScope.documents: DrawableResource get() = documentsIcon.value

private val feltkulturIcon = lazy { DrawableResource("drawable:feltkultur", setOf(ResourceItem(emptySet(), "composeResources/app/drawable/feltkultur.xml", -1L, -1L))) }
/**
 * feltkultur keeps the file name unchanged as the accessor name.
 */
val DrawableScope.feltkultur: DrawableResource get() = feltkulturIcon.value

private val arrowBackIcon = lazy { DrawableResource("drawable:ic_baseline_arrow_back_24", setOf(ResourceItem(emptySet(), "composeResources/app/drawable/ic_baseline_arrow_back_24.xml", -1L, -1L))) }
/**
 * The ic_baseline_ prefix and _24 suffix appear only in the id and path, not in the accessor name
 * arrowBack.
 */
val DrawableScope.arrowBack: DrawableResource get() = arrowBackIcon.value

private val filterAltIcon = lazy { DrawableResource("drawable:ic_baseline_filter_alt_24", setOf(ResourceItem(emptySet(), "composeResources/app/drawable/ic_baseline_filter_alt_24.xml", -1L, -1L))) }
val DrawableScope.filterAlt: DrawableResource get() = filterAltIcon.value

private val searchIcon = lazy { DrawableResource("drawable:ic_baseline_search_24", setOf(ResourceItem(emptySet(), "composeResources/app/drawable/ic_baseline_search_24.xml", -1L, -1L))) }
val DrawableScope.search: DrawableResource get() = searchIcon.value

private val sortIcon = lazy { DrawableResource("drawable:ic_baseline_sort_24", setOf(ResourceItem(emptySet(), "composeResources/app/drawable/ic_baseline_sort_24.xml", -1L, -1L))) }
val DrawableScope.sort: DrawableResource get() = sortIcon.value

private val supervisedUserCircleIcon = lazy { DrawableResource("drawable:ic_baseline_supervised_user_circle_24", setOf(ResourceItem(emptySet(), "composeResources/app/drawable/ic_baseline_supervised_user_circle_24.xml", -1L, -1L))) }
/**
 * The id string matches the XML's base name exactly; a mismatch with the file under
 * composeResources would break the lookup, not compilation.
 */
val DrawableScope.supervisedUserCircle: DrawableResource get() = supervisedUserCircleIcon.value

// Created at startup but exposed through no accessor
private val supervisorAccountIcon = lazy { DrawableResource("drawable:ic_baseline_supervisor_account_24", setOf(ResourceItem(emptySet(), "composeResources/app/drawable/ic_baseline_supervisor_account_24.xml", -1L, -1L))) }

private val fileIcon = lazy { DrawableResource("drawable:ic_file", setOf(ResourceItem(emptySet(), "composeResources/app/drawable/ic_file.xml", -1L, -1L))) }
/**
 * file reads ic_file.xml, a different file from ic_file_image.xml.
 */
val DrawableScope.file: DrawableResource get() = fileIcon.value

// Created at startup but exposed through no accessor
private val fileImageIcon = lazy { DrawableResource("drawable:ic_file_image", setOf(ResourceItem(emptySet(), "composeResources/app/drawable/ic_file_image.xml", -1L, -1L))) }

// Created at startup but exposed through no accessor
private val layersIcon = lazy { DrawableResource("drawable:ic_layers_24", setOf(ResourceItem(emptySet(), "composeResources/app/drawable/ic_layers_24.xml", -1L, -1L))) }

private val settingsIcon = lazy { DrawableResource("drawable:ic_settings", setOf(ResourceItem(emptySet(), "composeResources/app/drawable/ic_settings.xml", -1L, -1L))) }
/**
 * settings reads ic_settings.xml, whose name has no size suffix, unlike most files here.
 */
val DrawableScope.settings: DrawableResource get() = settingsIcon.value

private val moreVertIcon = lazy { DrawableResource("drawable:more_vert_24px", setOf(ResourceItem(emptySet(), "composeResources/app/drawable/more_vert_24px.xml", -1L, -1L))) }
/**
 * moreVert and cancel use files ending in _24px, a suffix that appears only in their id and path.
 */
val DrawableScope.moreVert: DrawableResource get() = moreVertIcon.value

private val visibilityIcon = lazy { DrawableResource("drawable:visibility", setOf(ResourceItem(emptySet(), "composeResources/app/drawable/visibility.xml", -1L, -1L))) }
val DrawableScope.visibility: DrawableResource get() = visibilityIcon.value

private val visibilityOffIcon = lazy { DrawableResource("drawable:visibility_off", setOf(ResourceItem(emptySet(), "composeResources/app/drawable/visibility_off.xml", -1L, -1L))) }
/**
 * A new icon follows the same pair: a private lazy holder whose id and path match the XML's base
 * name, plus a DrawableScope getter that returns the holder's value.
 */
val DrawableScope.visibilityOff: DrawableResource get() = visibilityOffIcon.value
