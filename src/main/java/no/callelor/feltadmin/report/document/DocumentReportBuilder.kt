/*
 * Turns a job's report data into UI sections for one document type: a summary section for the
 * document itself, an optional image attachments section and an optional invoice line section,
 * bundled into a ReportResult. Every visible string is fetched from the DataSource through
 * suspending request calls, which is why the builders are suspend functions. Each section pairs
 * content, either a message or a list of items with their own per-item actions, with header action
 * buttons that carry navigation or document actions for the caller to run. The remaining public
 * methods supply titles and labels for related screens and turn exceptions into localized error
 * text.
 */
package no.callelor.feltadmin.report.document

import java.util.Date
import adminresources.Res as AdminRes
import adminresources.addItem
import adminresources.attachment
import adminresources.billingReport
import adminresources.copyContractFile
import adminresources.createDocument
import adminresources.endReport
import adminresources.forestOwnerContract
import adminresources.forestOwnerWorkOrder
import adminresources.newDocumentTitle
import adminresources.noContent
import adminresources.openDocumentTitle
import adminresources.previewTitle
import adminresources.sendBillingEmail
import adminresources.sendEndReportEmail
import commonresources.Res as CommonRes
import commonresources.addImage
import commonresources.image
import sharedresources.Res as SharedRes
import sharedresources.archive
import sharedresources.delete
import sharedresources.description
import sharedresources.download
import sharedresources.error
import sharedresources.loading
import sharedresources.newDocument
import sharedresources.view
import no.callelor.common.FileInfo
import no.callelor.common.model.LoadFailed
import no.callelor.common.model.Loadable
import no.callelor.common.model.Loaded
import no.callelor.common.model.Loading
import no.callelor.common.model.map.GeometriesModel
import no.callelor.common.model.map.LayerType
import no.callelor.common.model.data.DataSource
import no.callelor.design.components.list.item.Icon
import no.callelor.errors.errorMessage
import no.callelor.feltadmin.diagnostics.JobId
import no.callelor.feltadmin.actions.item.ActionButtonUiModel
import no.callelor.feltadmin.actions.item.ActionIcon
import no.callelor.feltadmin.actions.item.ActionStyle
import no.callelor.feltadmin.navigation.JobDetailPage
import no.callelor.feltadmin.datasources.reports.model.CreateDocument
import no.callelor.feltadmin.datasources.reports.model.DocumentAvailable
import no.callelor.feltadmin.datasources.reports.model.DocumentMissing
import no.callelor.feltadmin.datasources.reports.model.DocumentOperation
import no.callelor.feltadmin.datasources.reports.model.DocumentState
import no.callelor.feltadmin.datasources.reports.model.DocumentType
import no.callelor.feltadmin.datasources.reports.model.OpenDocument
import no.callelor.feltadmin.datasources.reports.model.PreviewDocument
import no.callelor.feltadmin.datasources.reports.model.ReportData
import no.callelor.feltadmin.model.FileCategory
import no.callelor.feltadmin.model.ImageItem
import no.callelor.feltadmin.model.ImageListResponse
import no.callelor.feltadmin.model.InvoiceLineGroup
import no.callelor.feltadmin.messages.StorageType
import no.callelor.library.feature.common.format.DateFormatter

/**
 * The client resolves every resource string used here; dateFormatter is used only when image names
 * are built from timestamps.
 */
class DocumentReportBuilder(private val client: DataSource, private val dateFormatter: DateFormatter) {
  /**
   * The three sections are built independently and in sequence. The summary is always present,
   * attachments is null when reportData.images is null, and items is null when no invoice group is
   * passed, so callers must handle both absences.
   */
  suspend fun buildReport(
    documentType: DocumentType,
    jobId: JobId,
    model: GeometriesModel,
    reportData: ReportData,
    items: InvoiceLineGroup?
  ): ReportResult {
    val category = documentType.fileCategory

    val attachments = buildDocumentAttachments(
      documentType = documentType,
      jobId = jobId,
      model = model,
      images = reportData.images
    )

    val summary = buildSummarySection(
      documentType = documentType,
      jobId = jobId,
      document = reportData.document,
      fileNames = reportData.fileNames
    )

    val itemsSection = if (items != null) {
      buildItemsSection(items = items, jobId = jobId)
    } else null

    return ReportResult(
      category = category,
      jobId = jobId,
      summary = summary,
      attachments = attachments,
      items = itemsSection
    )
  }

  /**
   * Each invoice line becomes a list item that opens that line's detail page and offers a delete
   * action keyed by the line id. The header button opens the same page type with null in place of
   * a line id.
   */
  private suspend fun buildItemsSection(items: InvoiceLineGroup, jobId: JobId): SectionResult {
    val title = items.title
    val content = ItemsContent(
      items.lines.map { line ->
        ListItem(
          title = line.title,
          details = line.description,
          icon = Icon.Document,
          action = NavigateAction(JobDetailPage(StorageType.SilviCultureInvoiceLine, jobId, line.id, false)),
          actions = mutableListOf<ItemAction>().apply {
            add(
              ItemAction(
                type = ItemActionType.Delete,
                label = client.request(SharedRes.string.delete),
                action = DeleteInvoiceLineAction(line.id)
              )
            )
          }
        )
      }
    )
    val actions = mutableListOf<ActionItem>().apply {
      // The button title joins the add label and the lowercased group title, so an add label "Add"
      // and a title "Lines" give "Add lines".
      add(
        ActionItem(
          model = ActionButtonUiModel(
            title = "%s %s".format(client.request(AdminRes.string.addItem), items.title.lowercase()),
            icon = ActionIcon.Add,
            style = ActionStyle.Regular
          ),
          action = NavigateAction(JobDetailPage(StorageType.SilviCultureInvoiceLine, jobId, null, false))
        )
      )
    }

    return SectionResult(title = title, icon = null, content = content, actions = actions)
  }

  /**
   * Returns null when images is null, so the section is left out rather than shown empty. The
   * add-image button is always the first action, and the other buttons depend on the load state
   * and the document type.
   */
  private suspend fun buildDocumentAttachments(
    documentType: DocumentType,
    jobId: JobId,
    model: GeometriesModel,
    images: Loadable<out ImageListResponse>?
  ): SectionResult? {
    if (images == null) return null
    val title = client.request(CommonRes.string.image)
    val actions = mutableListOf<ActionItem>().apply {
      add(
        ActionItem(
          action = AddImageAction(
            jobId,
            model,
            when (documentType) {
              // The when has no else branch, so it must cover every DocumentType, and a new type
              // needs a layer mapping here before this compiles.
              DocumentType.EndReport -> LayerType.EndReport
              DocumentType.Billing -> LayerType.BillingReport
              DocumentType.ForestOwnerContract -> LayerType.ForestOwnerContract
              DocumentType.ForestOwnerWorkOrder -> LayerType.ForestWorkerWorkOrder
            }
          ),
          model = ActionButtonUiModel(
            title = client.request(CommonRes.string.addImage),
            icon = ActionIcon.Add,
            style = ActionStyle.Regular
          )
        )
      )
      // The safe cast yields null for Loading and LoadFailed, so the GeoZip download is offered
      // only once images have loaded and the list is non-empty.
      if ((images as? Loaded<out ImageListResponse>)?.data?.images?.isNotEmpty() == true) {
        add(
          ActionItem(
            model = ActionButtonUiModel(
              title = client.request(SharedRes.string.download) + " GeoZip",
              icon = ActionIcon.Download,
              style = ActionStyle.Outlined,
              compact = true
            ),
            action = DownloadGeoZipAction(documentType.fileCategory, jobId)
          )
        )
      }
      // Only billing gets this action, which copies files from the forest owner contract category
      // into the billing report category.
      if (documentType == DocumentType.Billing) {
        add(
          ActionItem(
            model = ActionButtonUiModel(
              title = client.request(AdminRes.string.copyContractFile),
              icon = ActionIcon.FileCopy,
              style = ActionStyle.Outlined,
              compact = true
            ),
            action = CopyFilesAction(jobId, FileCategory.ForestOwnerContract_, FileCategory.BillingReport_)
          )
        )
      }
    }

    // The content follows the load state. Loaded images without a file are dropped by mapNotNull,
    // so a list whose items all lack files gives an empty ItemsContent instead of the no-content
    // message.
    val content = when (images) {
      is LoadFailed -> MessageContent(client.request(SharedRes.string.error))
      is Loading -> MessageContent(client.request(SharedRes.string.loading))
      is Loaded -> if (images.data.images.isEmpty()) {
        MessageContent(client.request(AdminRes.string.noContent))
      } else {
        ItemsContent(
          images.data.images.mapNotNull { imageItem ->
            if (imageItem.file != null) {
              // The same name serves as the list title and as the name passed to OpenImageAction.
              val name = formatDateRange(imageItem, imageItem.file)
              ListItem(
                icon = Icon.Document,
                title = name,
                action = OpenImageAction(name, imageItem.file.url),
                actions = mutableListOf<ItemAction>().apply {
                  // Deletion targets the image's file by its name within the document type's file
                  // category.
                  add(
                    ItemAction(
                      type = ItemActionType.Delete,
                      label = client.request(SharedRes.string.delete),
                      action = DeleteFileAction(documentType.fileCategory, jobId, imageItem.file.name)
                    )
                  )
                }
              )
            } else null
          }
        )
      }
    }

    return SectionResult(title = title, icon = Icon.Image, content = content, actions = actions)
  }

  /**
   * The summary shows one item for an available document, with the report title as its title and
   * the document name as its subtitle. Create and preview buttons are added in every load state,
   * including while loading or after a failure.
   */
  private suspend fun buildSummarySection(
    documentType: DocumentType,
    jobId: JobId,
    document: Loadable<out DocumentState>,
    fileNames: List<String>
  ): SectionResult {
    val title = requestReportTitle(documentType)
    // Unlike the attachments section, the loading label here ends in "...".
    val content = when (document) {
      is LoadFailed -> MessageContent(client.request(SharedRes.string.error))
      is Loading -> MessageContent(client.request(SharedRes.string.loading) + "...")
      is Loaded -> when (val state = document.data) {
        is DocumentMissing -> MessageContent(client.request(AdminRes.string.noContent))
        is DocumentAvailable -> ItemsContent(
          listOf(
            ListItem(
              icon = Icon.Document,
              title = title,
              subtitle = state.name,
              action = DocumentAction(jobId, OpenDocument, documentType),
              actions = mutableListOf<ItemAction>().apply {
                // Only end reports and billing reports get an email action. Because of this check,
                // the empty-string branch of the label below is never reached.
                if (documentType == DocumentType.EndReport || documentType == DocumentType.Billing) {
                  val emailAction = SendEmailAction(jobId, documentType.key)
                  add(
                    ItemAction(
                      type = ItemActionType.Email,
                      action = emailAction,
                      label = when (documentType) {
                        DocumentType.EndReport -> client.request(AdminRes.string.sendEndReportEmail)
                        DocumentType.Billing -> client.request(AdminRes.string.sendBillingEmail)
                        else -> ""
                      }
                    )
                  )
                }
              }
            )
          )
        )
      }
    }
    val actions = mutableListOf<ActionItem>().apply {
      add(
        ActionItem(
          model = ActionButtonUiModel(
            title = "%s %s".format(
              client.request(AdminRes.string.createDocument),
              requestReportTitle(documentType).lowercase()
            ),
            icon = ActionIcon.Add,
            style = ActionStyle.Regular
          ),
          action = if (documentType == DocumentType.ForestOwnerWorkOrder && fileNames.isNotEmpty()) {
            // Work orders with file names get a create action tied to a file. A single name goes
            // straight into the DocumentAction, so ["a"] gives a create action for "a". Several
            // names wrap a plain create action in a SelectDocumentAction over the names. No names,
            // or any other document type, gives a plain create action.
            if (fileNames.size == 1) {
              DocumentAction(jobId, CreateDocument, documentType, fileNames.first())
            } else {
              SelectDocumentAction(DocumentAction(jobId, CreateDocument, documentType), fileNames)
            }
          } else DocumentAction(jobId, CreateDocument, documentType)
        )
      )
      // The HTML preview button is always added, whatever the document state.
      add(
        ActionItem(
          model = ActionButtonUiModel(
            title = "%s html".format(client.request(SharedRes.string.view)),
            icon = ActionIcon.Preview,
            style = ActionStyle.Outlined,
            compact = true
          ),
          action = DocumentAction(jobId, PreviewDocument, documentType)
        )
      )
    }

    return SectionResult(title = title, icon = documentType.icon, content = content, actions = actions)
  }

  // The image timestamp is given in seconds.
  private suspend fun formatDateRange(image: ImageItem, file: FileInfo): String {
    // A timestamp of zero or less falls back to the file's name. Otherwise the seconds are
    // multiplied by 1000 for the millisecond Date constructor. In the formatted date, double
    // spaces are replaced before single ones, so each gap becomes one hyphen: "A  B C" becomes
    // "A-B-C". The image label and a hyphen are then put in front.
    return if (image.timestamp > 0L) {
      val date = dateFormatter.formatDate(Date(image.timestamp * 1000L))
      "%s-%s".format(client.request(CommonRes.string.image), date.replace("  ", "-").replace(" ", "-"))
    } else file.name
  }

  /**
   * The when has no else branch, so it must cover every DocumentType, and each type maps to its
   * own report title string.
   */
  suspend fun requestReportTitle(documentType: DocumentType): String = when (documentType) {
    DocumentType.EndReport -> client.request(AdminRes.string.endReport)
    DocumentType.Billing -> client.request(AdminRes.string.billingReport)
    DocumentType.ForestOwnerContract -> client.request(AdminRes.string.forestOwnerContract)
    DocumentType.ForestOwnerWorkOrder -> client.request(AdminRes.string.forestOwnerWorkOrder)
  }

  /**
   * Starts from the localized error label and appends ": " and the exception's errorMessage only
   * when that is non-null. Otherwise the bare label is returned.
   */
  suspend fun describeException(e: Exception): String {
    var report = client.request(SharedRes.string.error)
    if (e.errorMessage() != null) report = "$report: ${e.errorMessage()}"
    return report
  }

  suspend fun buildDocumentTitle(
    operation: DocumentOperation,
    documentType: DocumentType
  ): String {
    // Create combines the new-document title with the lowercased report title. Preview uses the
    // preview title, and any other operation, such as OpenDocument, gets the open-document title.
    val report = when (operation) {
      is CreateDocument -> "%s %s".format(
        client.request(AdminRes.string.newDocumentTitle),
        requestReportTitle(documentType).lowercase()
      )
      is PreviewDocument -> client.request(AdminRes.string.previewTitle)
      else -> client.request(AdminRes.string.openDocumentTitle)
    }
    return report
  }

  /**
   * These accessors each resolve one fixed label through the client, with no formatting.
   */
  suspend fun requestArchive(): String = client.request(SharedRes.string.archive)

  suspend fun requestNewDocument(): String = client.request(SharedRes.string.newDocument)

  suspend fun requestAttachment(): String = client.request(AdminRes.string.attachment)

  suspend fun requestDescription(): String = client.request(SharedRes.string.description)
}
