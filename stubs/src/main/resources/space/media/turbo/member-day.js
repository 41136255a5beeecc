document.title = "Member day";
