/*
 * Validates the league form of MovementIssueActivity and starts its upload. In edit mode the task
 * starts at once with type 7. For a new entry, fields are read from their views into the activity
 * and checked one at a time. The first failure shows a toast and clears submitting so the user can
 * retry, and the task starts with type 6 only when every check passes.
 */
package cn.melnotec.app.movegod.activity;

import android.view.View;

import cn.melnotec.app.movegod.R;
import cn.melnotec.app.utils.StringUtils;
import cn.melnotec.app.utils.ToastUtils;

final class IssueSubmitClickListener implements View.OnClickListener {
	/**
	 * 外部类活动引用
	 */
	final MovementIssueActivity activity;

	IssueSubmitClickListener(MovementIssueActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// submitting blocks double taps: it stays true once a task starts, each rejecting branch
		// below resets it, and the dialog listeners in this package also clear it.
		if (!activity.submitting) {
			activity.submitting = true;
			// Edit mode skips every check below and submits the values the activity already holds.
			if (activity.editMode) {
				MovementIssueActivity.startSubmitTask(activity, 7);
			} else {
				if (StringUtils.isEmpty(activity.imagePath)) {
					ToastUtils.show(activity.context, R.string.toast_issue_poster_empty);
					activity.submitting = false;
				} else {
					activity.name = activity.nameEdit.getText().toString();
					if (StringUtils.isEmpty(activity.name)) {
						ToastUtils.show(activity.context, R.string.toast_issue_name_empty);
						activity.submitting = false;
					} else if (!activity.name.equals(StringUtils.truncateToWidth(activity.name, 30))) {
						ToastUtils.show(activity.context, R.string.toast_issue_name_too_long);
						activity.submitting = false;
					} else {
						activity.dunNum = activity.dunNumEdit.getText().toString();
						if (StringUtils.isEmpty(activity.dunNum)) {
							ToastUtils.show(activity.context, R.string.toast_issue_dunnum_empty);
							activity.submitting = false;
						} else {
							// sportPid and provinceCode are not read from any view here; they must
							// already be set on the activity.
							if (StringUtils.isEmpty(activity.sportPid)) {
								ToastUtils.show(activity.context, R.string.toast_issue_sport_empty);
								activity.submitting = false;
							} else {
								if (StringUtils.isEmpty(activity.provinceCode)) {
									ToastUtils.show(activity.context, R.string.toast_issue_region_empty);
									activity.submitting = false;
								} else {
									// venue is read but not checked, so an empty venue is allowed.
									activity.venue = activity.venueEdit.getText().toString();
									if (StringUtils.isEmpty(activity.beginTime)) {
										ToastUtils.show(activity.context, R.string.toast_issue_start_time_empty);
										activity.submitting = false;
									} else {
										// Dates are compared in order: beginTime against
										// defaultDate, endTime against beginTime, then
										// startTime against endTime. A negative day count
										// fails the check.
										int days = Integer.parseInt(StringUtils.daysBetween(activity.defaultDate, activity.beginTime, "yyyy-MM-dd"));
										// A beginTime one day before defaultDate gives -1 and is
										// rejected; the same day gives 0 and passes.
										if (days < 0) {// 开始时间不能小于当前时间
											ToastUtils.show(activity.context, R.string.toast_start_before_now);
											activity.submitting = false;
										} else {
											if (StringUtils.isEmpty(activity.endTime)) {
												ToastUtils.show(activity.context, R.string.toast_issue_end_time_empty);
												activity.submitting = false;
											} else {
												// Equal begin and end days give 0, so a one-day
												// event passes.
												int betDays = Integer.parseInt(StringUtils.daysBetween(activity.beginTime, activity.endTime, "yyyy-MM-dd"));
												if (betDays < 0) {// 结束时间不能小于开始时间
													ToastUtils.show(activity.context, R.string.toast_end_before_start);
													activity.submitting = false;
												} else {
													if (StringUtils.isEmpty(activity.startTime)) {
														ToastUtils.show(activity.context, R.string.toast_issue_signup_begin_empty);
														activity.submitting = false;
													} else {
														// A non-negative count here means startTime falls on
														// or after endTime.
														int signDays = Integer.parseInt(StringUtils.daysBetween(activity.endTime, activity.startTime, "yyyy-MM-dd"));
														if (signDays < 0) {
															ToastUtils.show(activity.context, R.string.toast_signup_deadline_invalid);
															activity.submitting = false;
														} else {
															// phone, like venue, is read but not validated.
															activity.phone = activity.phoneEdit.getText().toString();
															// applyObj, age and price use 0 to mean nothing
															// chosen, and any of them being 0 stops the submit.
															if (activity.applyObj == 0) {
																ToastUtils.show(activity.context, R.string.toast_issue_apply_obj_empty);
																activity.submitting = false;
															} else {
																if (activity.age == 0) {
																	ToastUtils.show(activity.context, R.string.toast_issue_age_empty);
																	activity.submitting = false;
																} else {
																	if (activity.price == 0) {
																		ToastUtils.show(activity.context, R.string.toast_issue_price_empty);
																		activity.submitting = false;
																	} else {
																		// These indexes count from 1. An index k in
																		// 1..length selects spinner row k-1 and stores k-1
																		// in the matching field, so priceIndex 2 selects row
																		// 1 and sets price to 1. An index of 0, or one past
																		// the end, leaves both unchanged.
																		if (activity.applyObjIndex > 0 && activity.applyObjIndex <= activity.applyObjValues.length) {
																			activity.applyObjSpinner.setSelection(activity.applyObjIndex - 1, true);
																			activity.applyObj = activity.applyObjIndex - 1;
																		}
																		if (activity.priceIndex > 0 && activity.priceIndex <= activity.priceValues.length) {
																			activity.priceSpinner.setSelection(activity.priceIndex - 1, true);
																			activity.price = activity.priceIndex - 1;
																		}
																		if (activity.ageIndex > 0 && activity.ageIndex <= activity.ageValues.length) {
																			activity.ageSpinner.setSelection(activity.ageIndex - 1, true);
																			activity.age = activity.ageIndex - 1;
																		}
																		activity.organizers = activity.organizersEdit.getText().toString();
																		if (StringUtils.isEmpty(activity.organizers)) {
																			ToastUtils.show(activity.context, R.string.toast_issue_organizer_empty);
																			activity.submitting = false;
																		} else {
																			activity.media = activity.mediaEdit.getText().toString();
																			if (StringUtils.isEmpty(activity.media)) {
																				ToastUtils.show(activity.context, R.string.toast_issue_media_empty);
																				activity.submitting = false;
																			} else {
																				activity.introduction = activity.introEdit.getText().toString();
																				if (StringUtils.isEmpty(activity.introduction)) {
																					ToastUtils.show(activity.context, R.string.toast_issue_intro_empty);
																					activity.submitting = false;
																				} else {
																					// Type 6 matches the new-entry case of
																					// LeagueSubmitThread, and type 7 the edit case.
																					MovementIssueActivity.startSubmitTask(activity, 6);
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
}
